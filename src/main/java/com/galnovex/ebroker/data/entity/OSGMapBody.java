/*
 * Filter body for the OSG map query. The initializers set every list to empty, the four bounds and
 * district to 0, and keyword to "", so those keys are always sent. The arrays and the price and
 * area strings stay null until a caller sets them.
 */
package com.galnovex.ebroker.data.entity;

import com.galnovex.ebroker.ui.activity.mine.OSGActivity;
import com.galnovex.ebroker.util.LanguageUtil;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe  osg 地图条件查询Body
 */

public class OSGMapBody {

    @SerializedName("districts")
    public List<Integer> districts = new ArrayList<>(); //区
    @SerializedName("hots")
    public List<Integer> hots = new ArrayList<>(); //热点
    // 土地升值空间(项目类别)  1:密集商圈 3:政府用地 5:旧区改造6:大型公园周边    7:主题公园周边   14:地铁物业 9:机场物业 10:火车站 11:港口物业 12:外交物业 13:主题公园物业
    @SerializedName("tags")
    public Integer[] tags;
    @SerializedName("clientTypes")
    public String[] clientTypes; //客户类型 56：贷款机构 57：第三方合资合作企业 58：房地产开发商 59:其他开发商  ,,2:投资机构 ,,3：政府, 多个用逗号隔开
    @SerializedName("industrys")
    public String[] industrys; //行业ID
    @SerializedName("mapLevel")
    public String mapLevel;  //1,2,3  表示city,district,region
    @SerializedName("priceMin")
    public String priceMin;
    @SerializedName("priceMax")
    public String priceMax;
    @SerializedName("city")
    public String city;
    @SerializedName("cityCode")
    public String cityCode;
    /**
     * The bounds start at 0.0, so a caller that never sets them sends all four as 0.
     */
    @SerializedName("left")
    public Double left = Double.valueOf(0);
    @SerializedName("right")
    public Double right = Double.valueOf(0);
    @SerializedName("bottom")
    public Double bottom = Double.valueOf(0);
    @SerializedName("top")
    public Double top = Double.valueOf(0);
    @SerializedName("keyword")
    public String keyword = "";
    @SerializedName("areaMin")
    public String areaMin;
    @SerializedName("areaMax")
    public String areaMax;
    @SerializedName("metros")
    public List<String> metros = new ArrayList<>();
    @SerializedName("deliverTime")
    public List<Integer> deliverTime = new ArrayList<>();
    @SerializedName("tenantType")
    public List<String> tenantType = new ArrayList<>();
    @SerializedName("rentalRangeUnit")
    public String rentalRangeUnit;
    @SerializedName("district")
    public Integer district = 0;
    /**
     * uid and language are captured when the body is constructed, so OSGActivity.osgLoginInfo must
     * be non-null then, and an existing body does not reflect a later language change.
     */
    @SerializedName("uid")
    public String uid = String.valueOf(OSGActivity.osgLoginInfo.id);
    @SerializedName("language")
    public String language = LanguageUtil.getLanguage();
}
