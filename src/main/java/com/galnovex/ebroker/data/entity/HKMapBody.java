/*
 * Request body for a Hong Kong map-area query. Gson writes each annotated field under the JSON key
 * named in its @SerializedName. With Gson's default settings, fields left null are dropped, so
 * callers fill in only the filters they need.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @describe 查询香港地图板块的body
 */
public class HKMapBody extends RequestBody {

    /**
     * The four bounds are boxed Doubles, so an edge that is never set stays null and is left out
     * rather than sent as 0.
     */
    @SerializedName("left")
    public Double left;
    @SerializedName("right")
    public Double right;
    @SerializedName("top")
    public Double top;
    @SerializedName("bottom")
    public Double bottom;
    @SerializedName("keyword")
    public String keyword;      // 地图板块关键字
    @SerializedName("districts")
    public List<String> districts;   // 行政区
    @SerializedName("areaType")
    public String areaType;     // 区域类型(常用)
    @SerializedName("type")
    public String type;         // 板块listing查询部名称
    @SerializedName("cityName")
    public String cityName;      //城市名字
    @SerializedName("buildingType")
    public List<String> buildingType;//楼宇类型
    public List<String> buildingTypeName;//楼宇类型名称数组,用来显示
    public List<String> districtsName;//行政区名称
    public List<String> gradeName;//等级名称
    @SerializedName("grade")
    public List<String> grade;    //等级（甲、乙、丙）
    @SerializedName("hasPurposeStock")
    public String hasPurposeStock;  //合作意向（是、否、全部）
    @SerializedName("id")
    public String id;           // 板块id
    @SerializedName("groupName")
    public String groupName;     //顾问群名称
    @SerializedName("lat")
    public Double lat;
    @SerializedName("lng")
    public Double lng;
    /**
     * This is a primitive int, so it is always sent, as 0 when never assigned.
     */
    @SerializedName("mapLevel")
    public int mapLevel;  //板块等级
    @SerializedName("ordingType")
    public String ordingType;//排序开始类型
    @SerializedName("ownerShip")
    public String ownerShip;
    @SerializedName("priceMax")
    public String priceMax;
    @SerializedName("priceMin")
    public String priceMin;
    @SerializedName("projectType")
    public String projectType;    //项目类型
    @SerializedName("purpose")
    public String purpose;        //客户意向
    @SerializedName("salePriceFrom")
    public Double salePriceFrom;
    @SerializedName("salePriceTo")
    public Double salePriceTo;
    @SerializedName("rentalFrom")
    public Double rentalFrom;
    @SerializedName("rentalTo")
    public Double rentalTo;
    @SerializedName("saleType")
    public String saleType;        //意向sale
    @SerializedName("priceUnit")
    public PriceType priceUnit = PriceType.D;//一天的单位

}
