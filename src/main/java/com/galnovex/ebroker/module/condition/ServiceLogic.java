/*
 * Static lists of fixed display strings for pickers: listing type, city, building grade and report
 * name. Each call returns a new ArrayList, so callers may change the result freely.
 */
package com.galnovex.ebroker.module.condition;

import java.util.ArrayList;
import java.util.List;

public class ServiceLogic {
	
	public static List<String> getRentTypeItem() {
		List<String> rentTypeItems = new ArrayList<String>();
		rentTypeItems.add("出租办公空间");
		rentTypeItems.add("出售办公空间");
		return rentTypeItems;
	} 
	
	/**
	 * The five names match those that ConditionLogic.getBuildingAreaCondition branches on. A
	 * stored name outside this list gets no area options there.
	 */
	public static List<String> getCityItems() {
		List<String> items = new ArrayList<String>();
		items.add("上海");
		items.add("杭州");
		items.add("南京");
		items.add("苏州");
		items.add("伦敦");
		return items;
	}
	
	public static List<String> getBuildingTypeItems() {
	   List<String> items = new ArrayList<String>();
	   items.add("顶级写字楼");
	   items.add("甲级写字楼");
	   items.add("乙级写字楼");
	   return items;
	}
	
	public static List<String> getReportNameItems() {
	   List<String> items = new ArrayList<String>();
	   items.add("取地研究");
	   items.add("项目可行性研究");
	   items.add("项目前期市场研究及定位");
	   items.add("产品研究及定位");
	   items.add("企业发展战略研究");
	   items.add("产业规划");
	   items.add("城市功能研究及定位");
	   items.add("项目（租赁或出售）营销总纲");
	   items.add("产品细节优化建议");
	   items.add("线上推广方案");
	   items.add("线下活动建议");
	   items.add("针对性市调及竞调");
	   items.add("其他相关营销方案");
	   return items;
	}


}
