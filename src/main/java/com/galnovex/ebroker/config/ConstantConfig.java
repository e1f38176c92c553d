/*
 * Maps the type codes "1" and "2" and the price-unit codes "D" and "M" to unit labels for display,
 * and turns a per-day price expression into a per-month one using a fixed 30-day month. It also
 * holds two HTML disclaimer strings for news pages.
 */
package com.galnovex.ebroker.config;

import android.util.Log;

import com.galnovex.ebroker.util.Texts;

public class ConstantConfig {

	public final static String cs_jg = "万元/m²";
	public final static String cz_jg_t = "元/m²·天";
	public final static String cz_jg_M = "元/m²·月";


	public final static int monthDay = 30;  //每月初始天数

	//出售业主委托类型
	public static String excuteSaleTypeCn(String saleType){
		// Code "1" gives the per-day unit and "2" the sale unit. A null code or any other code
		// gives an empty string.
		if(saleType!=null && saleType.equals("1")){
			return ConstantConfig.cz_jg_t;
		}else if(saleType!=null && saleType.equals("2")){
			return ConstantConfig.cs_jg;
		}else{
			return "";
		}
	}



	/**
	 * This works like the one-argument version, except that for code "1" the unit comes from
	 * price_unit. For example, ("1", "M") returns the per-month label.
	 */
	public static String excuteSaleTypeCn(String saleType,String price_unit){//出租和出售用
		if(saleType!=null && saleType.equals("1")){
			return excutePriceUnit(price_unit);
		}else if(saleType!=null && saleType.equals("2")){
			return ConstantConfig.cs_jg;
		}else{
			return "";
		}
	}


	/**
	 *<p>Description: 历史记录价格单位</p>
	 */
	public static String excutePriceUnit(String price_unit){
		// "D" and "M" pick per-day or per-month, and null or any other value also falls back to
		// per-day.
		if(price_unit!=null && price_unit.equals("D")){
			return ConstantConfig.cz_jg_t;
		}else if(price_unit != null && price_unit.equals("M")){
			return ConstantConfig.cz_jg_M;
		}else{
			return ConstantConfig.cz_jg_t;
		}

	}



	public static String excuteSaleTypeCn(int saleType){
		if(saleType>=1 && saleType <=2){
			// Codes outside 1..2 return an empty string, so 0 or 3 give "".
			return saleType==1?ConstantConfig.cz_jg_t:ConstantConfig.cs_jg;
		}else{
			return "";
		}
	}


	public static String dayToMonthPrice(String dayPrice){
		Log.i("price",""+dayPrice);
		String price = "";

		dayPrice = Texts.trim(dayPrice);
		// An open-ended price is scaled by monthDay, so ">5" becomes ">150".
		if(dayPrice.startsWith(">")){
			//大于
			int dtzPrice = Integer.parseInt(dayPrice.substring(1));
			price +=">"+(dtzPrice*ConstantConfig.monthDay);
			Log.i("price",""+price);
		}else if(dayPrice.indexOf("-")>0){//区间
			String []dayPriceList = dayPrice.split("-");

			int dtzPrice1 = 0;
			int dtzPrice2 = 0;
			// Input with more than one hyphen, such as "1-2-3", splits into three parts and
			// returns "".
			if(dayPriceList.length != 2){
				return "";
			}

			// Parts that are not integers, such as "2.5", make parseInt throw
			// NumberFormatException.
			dtzPrice1 = Integer.parseInt(dayPriceList[0]);
			dtzPrice2 = Integer.parseInt(dayPriceList[1]);


			dtzPrice1 = dtzPrice1*ConstantConfig.monthDay;
			dtzPrice2 = dtzPrice2*ConstantConfig.monthDay;

			price = dtzPrice1+"-"+dtzPrice2;

		}else{
			// Input that is neither ">n" nor "a-b" returns an empty string.
			return "";
		}

		return price;
	}


	public static final String NEWS_STATEMENT = "<p><span><strong><font color=#000000 size=14>免责声明：</font><font color=#cccccc size=14>内容来源于媒体，我们善意地相信这些信息的真实性和准确性，但我们未对此进行核实。无论是明确的还是隐含的信息，示例公司均不承担担保或者代表责任。在任何情况下，无论示例公司或其母公司、子公司、附属公司，或者与其相关的合作伙伴、人员、董事、雇员、代理或代表，均不承担任何由于信任或使用该信息造成的损害或损失。示例公司保留版权，未经许可，不得转载。</font></strong></span></p>";
	/**
	 * This variant ends with closing body and html tags, so it has to be appended at the very end
	 * of a page.
	 */
	public static final String NEWS_STATEMENT2 = "<div style='color:#cccccc;line-height: 20px;font-size:14px;'>内容来源于媒体，我们善意地相信这些信息的真实性和准确性，但我们未对此进行核实。无论是明确的还是隐含的信息，示例公司均不承担担保或者代表责任。在任何情况下，无论示例公司或其母公司、子公司、附属公司，或者与其相关的合作伙伴、人员、董事、雇员、代理或代表，均不承担任何由于信任或使用该信息造成的损害或损失。示例公司保留版权，未经许可，不得转载。</div> </body></html>";

}
