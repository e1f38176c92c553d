/*
 * Pairs eight drawable icons with eight labels by index into a list of HomeItems. The list and the
 * single HomeUtil instance are both created on first request and cached, so every caller shares
 * the same list object.
 */
package com.galnovex.ebroker.util;

import com.galnovex.ebroker.R;

import java.util.ArrayList;
import java.util.List;

public class HomeUtil {
	
	private static HomeUtil mHomeUtil;
	private List<HomeItems> itemsList;
	
	private HomeUtil(){
		
	}
	public static HomeUtil getInstance(){
		if(mHomeUtil==null){
			mHomeUtil=new HomeUtil();
		}
		return mHomeUtil;
	}
	public List<HomeItems> getItemsList(){
		// The list is built on the first call only. Later calls return that same mutable list, so
		// a caller that changes it changes it for everyone.
		if(itemsList==null){
			itemsList=new ArrayList<HomeItems>();
			
			int[] icons=new int[]{
					R.drawable.shangyelouyu_icon, 
					R.drawable.dailixiangmu_icon, 
					R.drawable.dituzhaolou_icon,
					R.drawable.zhuanyebaogao_icon,
					R.drawable.zengzhifuwu_icon,
					R.drawable.zhaodailiren_icon,
					R.drawable.aboutus_icon,
					R.drawable.settings_icon
				};
			String[] names=new String[]{"商业楼宇","代理项目","地图找楼","专业报告","增值服务","找代理人","关于我们","个人设置"};
			// The loop is bounded by icons.length and reads names[i], so names needs at least as
			// many entries as icons or this throws.
			for(int i=0;i<icons.length;i++){
				HomeItems item=new HomeItems(icons[i], names[i]);
				itemsList.add(item);
			}
			
		}
		return itemsList;
		
	}

}
