/*
 * Gson model of one building marker on the map, with its coordinates, price range, counts and data
 * source. Gson builds it through the implicit no-arg constructor, so the industrial initializer
 * runs and a missing key leaves it false.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MapBuild implements Serializable {
    /**
     * areaId :
     * id : 60236
     * name : 浦江御江台
     * image : /CIBD/CIBD_60236.JPG
     * pointX : 31.1025490808088
     * pointY : 121.544275938358
     * saleType : 3
     * priceMin : 5
     * priceMax : 612
     */

    @SerializedName("areaId")
    public String areaId;
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("image")
    public String image;
    /**
     * These are primitive doubles, so a missing coordinate reads as 0.0 and cannot be told apart
     * from a real 0.
     */
    @SerializedName("pointX")
    public double pointX;
    @SerializedName("pointY")
    public double pointY;
    @SerializedName("saleType")
    public String saleType;
    @SerializedName("priceMin")
    public String priceMin;
    @SerializedName("priceMax")
    public String priceMax;
    @SerializedName("projectType")
    public String projectType;
    @SerializedName("cityPriceUnit")
    public String cityPriceUnit;//城市价格单位
    @SerializedName("areaType")
    public String areaType;//个数单位
    @SerializedName("countPro")
    public String countPro;//项目总数和 楼宇类型
    @SerializedName("dbSource")
    public String dbSource;//数据源

    /**
     * Boxed, so an absent count stays null, unlike the primitive coordinates.
     */
    @SerializedName("stockCount")
    public Integer stockCount;
    @SerializedName("salesFrom")
    public String salesFrom;//香港项目面积 salesFrom
    @SerializedName("salesTo")
    public String salesTo;//香港项目面积 salesTo

    @SerializedName("address3Cn")
    public String address3Cn;  //工商业板块名称和数量需加
    @SerializedName("address4Cn")
    public String address4Cn;//顾问群名字
    @SerializedName("industrial")
    public boolean industrial = false;  //是否是工商业地图项目


}
