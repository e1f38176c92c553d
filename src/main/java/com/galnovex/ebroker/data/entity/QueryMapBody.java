/*
 * Map search request built on RequestBody, so user, city and language fields are filled at
 * construction. Filters such as keyword, price range, sale type, project type, area ids and metro
 * line ids are sent together with a bounding box and a centre point.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryMapBody extends RequestBody {
    @SerializedName("id")
    public String id; //区域ID
    @SerializedName("cityName")
    public String cityName; //城市名
    @SerializedName("groupName")
    public String groupName; //搜索条件
    /**
     * A primitive int, so it is always sent, as 0 when never set.
     */
    @SerializedName("mapLevel")
    public int mapLevel; //地图级别
    @SerializedName("projectType")
    public String projectType; // 项目类型
    @SerializedName("keyWord")
    public String keyWord; //关键字
    @SerializedName("priceMin")
    public String priceMin; //最小价格
    @SerializedName("priceMax")
    public String priceMax; //最大价格
    @SerializedName("saleType")
    public String saleType; // 出售类型: 出租 出售
    @SerializedName("priceUnit")
    public PriceType priceUnit = PriceType.D; // 单位: D按天 ， M按月
    @SerializedName("right")
    public Double right;
    @SerializedName("left")
    public Double left;
    @SerializedName("top")
    public Double top;//地图左上纬度
    @SerializedName("bottom")
    public Double bottom;//地图右下纬度
    @SerializedName("lng")
    public Double lng;//经度
    @SerializedName("lat")
    public Double lat;//纬度
    @SerializedName("areaIds")
    public List<String> areaIds;//区域idlist
    @SerializedName("lineIds")
    public List<String> lineIds;//地铁线idlist
}
