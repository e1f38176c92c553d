/*
 * Builds the filter menus for building and report listings, mostly as Condition objects. The
 * choices offered depend on the city stored under CITY_CACHE_KEY. Each getter builds new lists on
 * every call, so a caller can change a result without affecting later calls. loadCity falls back
 * to "上海" when nothing is stored, and saveCity ignores empty input. The class is a lazily created
 * singleton reached through getInstance.
 */
package com.galnovex.ebroker.module.condition;

import android.text.TextUtils;

import com.galnovex.common.util.SharedPreferencesCacheUtil;
import com.galnovex.ebroker.R;

import java.util.ArrayList;
import java.util.List;

public class ConditionLogic {

	/**
	 * Preference key under which saveCity writes the selected city and loadCity reads it.
	 */
	private final String CITY_CACHE_KEY = "main_cache_city_data";

	private static ConditionLogic mInstance;

	private ConditionLogic() {

	}

	/**
	 * Synchronized so that concurrent first calls cannot create two instances; every later call
	 * returns the same object.
	 */
	public static synchronized ConditionLogic getInstance() {
		if (mInstance == null) {
			mInstance = new ConditionLogic();
		}
		return mInstance;
	}

	/**
	 * Returns three default filter-bar options: a rent or sell option chosen by city, then the
	 * all-areas and no-price placeholders. For example, with city "伦敦" the first entry is
	 * R.string.sell with "2". For any other city, including the "上海" default, it is R.string.rent
	 * with "1".
	 */
	public List<ConditionOption> getBuildingCondition() {
		List<ConditionOption> options = new ArrayList<ConditionOption>();
		if ("伦敦".equals(loadCity())) {
			options.add(new ConditionOption(R.string.sell, "2"));
		} else {
			options.add(new ConditionOption(R.string.rent, "1"));
		}
		options.add(new ConditionOption(R.string.all_areas, ""));
		options.add(new ConditionOption(R.string.no_price, ""));
		return options;
	}


	/**
	 * Map-view variant of getBuildingCondition. The middle entry is R.string.agent_building_title
	 * with "1" instead of the all-areas option.
	 */
	public List<ConditionOption> getBuildingMapCondition() {
		List<ConditionOption> options = new ArrayList<ConditionOption>();
		if ("伦敦".equals(loadCity())) {
			options.add(new ConditionOption(R.string.sell, "2"));
		} else {
			options.add(new ConditionOption(R.string.rent, "1"));
		}
		options.add(new ConditionOption(R.string.agent_building_title, "1"));
		options.add(new ConditionOption(R.string.no_price, ""));
		return options;
	}


	/**
	 * Two-way rent/sell menu in one column: the title carries rent ("1") and the single option
	 * carries sell ("2"). Unlike getBuildingCondition, it ignores the cached city.
	 */
	public Condition getBuildingSaleCondition() {
		Condition condition = new Condition();
		condition.setColumn(1);
		condition.setTitle(new ConditionOption(R.string.rent, "1"));
		List<ConditionOption> options = new ArrayList<ConditionOption>();
		options.add(new ConditionOption(R.string.sell, "2"));
		condition.setOptions(options);

		return condition;
	}

	/**
	 * Building-type menu in one column: the agent-building title ("1") and one other-project
	 * option ("2").
	 */
	public Condition getBuildingTypeCondition() {
		Condition condition = new Condition();
		condition.setColumn(1);
		condition.setTitle(new ConditionOption(R.string.agent_building_title,
				"1"));
		List<ConditionOption> options = new ArrayList<ConditionOption>();
		options.add(new ConditionOption(R.string.other_project, "2"));
		condition.setOptions(options);
		return condition;
	}

	/**
	 * Area menu for the cached city, in four columns, topped by an all-areas title with an empty
	 * code. Each option uses the district name as both label and code. A stored city outside the
	 * five branches below gets an empty options list, not null.
	 */
	public Condition getBuildingAreaCondition() {
		String name = loadCity();
		Condition condition = new Condition();
		condition.setTitle(new ConditionOption("全部区域", ""));
		condition.setColumn(4);

		List<ConditionOption> options = new ArrayList<ConditionOption>();
		if ("上海".equals(name)) {
			options.add(new ConditionOption("黄浦区", "黄浦区"));
			options.add(new ConditionOption("徐汇区", "徐汇区"));
			options.add(new ConditionOption("长宁区", "长宁区"));
			options.add(new ConditionOption("静安区", "静安区"));
			options.add(new ConditionOption("闸北区", "闸北区"));
			options.add(new ConditionOption("普陀区", "普陀区"));
			options.add(new ConditionOption("虹口区", "虹口区"));
			options.add(new ConditionOption("杨浦区", "杨浦区"));
			options.add(new ConditionOption("闵行区", "闵行区"));
			options.add(new ConditionOption("宝山区", "宝山区"));
			options.add(new ConditionOption("嘉定区", "嘉定区"));
			options.add(new ConditionOption("浦东新区", "浦东新区"));
			options.add(new ConditionOption("金山区", "金山区"));
			options.add(new ConditionOption("松江区", "松江区"));
			options.add(new ConditionOption("青浦区", "青浦区"));
			options.add(new ConditionOption("奉贤区", "奉贤区"));
		} else if ("杭州".equals(name)) {
			options.add(new ConditionOption("上城区", "上城区"));
			options.add(new ConditionOption("下城区", "下城区"));
			options.add(new ConditionOption("拱墅区", "拱墅区"));
			options.add(new ConditionOption("西湖区", "西湖区"));
			options.add(new ConditionOption("江干区", "江干区"));
			options.add(new ConditionOption("滨江区", "滨江区"));
			options.add(new ConditionOption("萧山区", "萧山区"));
			options.add(new ConditionOption("余杭区", "余杭区"));
		} else if ("苏州".equals(name)) {
			options.add(new ConditionOption("金阊区", "金阊区"));
			options.add(new ConditionOption("沧浪区", "沧浪区"));
			options.add(new ConditionOption("平江区", "平江区"));
			options.add(new ConditionOption("吴中区", "吴中区"));
			options.add(new ConditionOption("相城区", "相城区"));
			options.add(new ConditionOption("工业园区", "工业园区"));
			options.add(new ConditionOption("高新区", "高新区"));
		} else if ("南京".equals(name)) {
			options.add(new ConditionOption("鼓楼区", "鼓楼区"));
			options.add(new ConditionOption("白下区", "白下区"));
			options.add(new ConditionOption("玄武区", "玄武区"));
			options.add(new ConditionOption("建邺区", "建邺区"));
			options.add(new ConditionOption("下关区", "下关区"));
			options.add(new ConditionOption("浦口区", "浦口区"));
			options.add(new ConditionOption("栖霞区", "栖霞区"));
			options.add(new ConditionOption("秦淮区", "秦淮区"));
			options.add(new ConditionOption("六合区", "六合区"));
			options.add(new ConditionOption("雨花区", "雨花区"));
			options.add(new ConditionOption("江宁区", "江宁区"));
		} else if ("伦敦".equals(name)) {
			options.add(new ConditionOption("一区", "一区"));
			options.add(new ConditionOption("二区", "二区"));
			options.add(new ConditionOption("三区", "三区"));
			options.add(new ConditionOption("四区", "四区"));
			options.add(new ConditionOption("五区", "五区"));
			options.add(new ConditionOption("六区", "六区"));
		}
		condition.setOptions(options);
		return condition;

	}

	/**
	 * Price-band menu for a listing type. rentType "1" gives five daily-rent bands and "2" gives
	 * five sale-price bands. Any other rentType, including null, leaves the list empty. Each
	 * open-ended top band uses its single bound as the code, for example ">10元/m²·天" maps to "10".
	 */
	public Condition getBuildingPriceCondition(String rentType) {
		Condition condition = new Condition();
		condition.setTitle(new ConditionOption(R.string.no_price, ""));
		condition.setColumn(2);
		List<ConditionOption> options = new ArrayList<ConditionOption>();
		// The list is attached before it is filled. setOptions keeps this same reference, so the
		// adds below still reach the returned condition.
		condition.setOptions(options);
		// With city "伦敦" no bands are added, leaving only the no-price title.
		if (!"伦敦".equals(loadCity())) {
			if ("1".equals(rentType)) {
				options.add(new ConditionOption("1-3元/m²·天", "1-3"));
				options.add(new ConditionOption("3-5元/m²·天", "3-5"));
				options.add(new ConditionOption("5-7元/m²·天", "5-7"));
				options.add(new ConditionOption("7-10元/m²·天", "7-10"));
				options.add(new ConditionOption(">10元/m²·天", "10"));
			} else if ("2".equals(rentType)) {
				options.add(new ConditionOption("2-3万元/m²", "2-3"));
				options.add(new ConditionOption("3-4万元/m²", "3-4"));
				options.add(new ConditionOption("4-5万元/m²", "4-5"));
				options.add(new ConditionOption("5-6万元/m²", "5-6"));
				options.add(new ConditionOption(">6万元/m²", "6"));
			}
		}
		return condition;
	}



	/**
	 * Flat list of report category labels. Every code is empty, so the entries differ only by
	 * label.
	 */
	public List<ConditionOption> getReportConditionItems() {
		List<ConditionOption> options = new ArrayList<ConditionOption>();
		options.add(new ConditionOption("全部报告", ""));
		options.add(new ConditionOption("专家见解", ""));
		options.add(new ConditionOption("行业新闻", ""));
		return options;
	}

	/**
	 * Report-period menu in one column: a title with an empty code, then five options coded "1" to
	 * "5".
	 */
	public Condition getReportCondition() {
		Condition condition = new Condition();
		condition.setTitle(new ConditionOption("全部报告", ""));
		condition.setColumn(1);
		List<ConditionOption> options = new ArrayList<ConditionOption>();
		condition.setOptions(options);

		options.add(new ConditionOption("月度报告", "1"));
		options.add(new ConditionOption("季度报告", "2"));
		options.add(new ConditionOption("年度报告", "3"));
		options.add(new ConditionOption("研究报告", "4"));
		options.add(new ConditionOption("专题报告", "5"));
		return condition;
	}

	/**
	 * Empty or null input returns early, so a blank value never replaces the stored city.
	 */
	public void saveCity(String city) {
		if (TextUtils.isEmpty(city)) {
			return;
		}
		SharedPreferencesCacheUtil.saveData(CITY_CACHE_KEY, city);
	}

	/**
	 * Falls back to "上海" when nothing, or an empty string, is stored. Every city-dependent getter
	 * calls this, so they all share that default.
	 */
	public String loadCity() {
		String city = SharedPreferencesCacheUtil.loadData(CITY_CACHE_KEY);
		if (TextUtils.isEmpty(city)) {
			return "上海";
		}
		return city;
	}

}
