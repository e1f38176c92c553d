/*
 * Paged stock-unit search filter on top of PageBody. Id lists, text ranges for area, floor, rent,
 * price and dates, plus sort and project type are optional strings or lists sent as given; isAll
 * starts as "1". Each min and max pair is sent separately with no check on its order.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Every range bound is a String, so blank or unparsed input goes to the server unchanged.
 */
public class StockLevelBody extends PageBody {

    //区域id
    @SerializedName("districts")
    public List<String> districts;

    //楼型
    @SerializedName("grade")
    public List<String> grade;

    //楼栋id
    @SerializedName("buildingIds")
    public List<String> buildingIds;

    //物业类型
    @SerializedName("buildingType")
    public List<String> buildingType;

    //楼盘名称
    @SerializedName("keyword")
    public String keyword;

    //最小面积
    @SerializedName("areaMin")
    public String areaMin;

    //最大面积
    @SerializedName("areaMax")
    public String areaMax;

    //最小楼层
    @SerializedName("floorMin")
    public String floorMin;

    //最大楼层
    @SerializedName("floorMax")
    public String floorMax;

    //最小租金
    @SerializedName("rentalFrom")
    public String rentalFrom;

    //最大租金
    @SerializedName("rentalTo")
    public String rentalTo;

    //最小售价
    @SerializedName("sellingPriceMin")
    public String sellingPriceMin;

    //最大售价
    @SerializedName("sellingPriceMax")
    public String sellingPriceMax;

    //最小存量楼层(用于存量)
    @SerializedName("stockFloorFrom")
    public String stockFloorFrom;

    //最大存量楼层(用于存量)
    @SerializedName("stockFloorTo")
    public String stockFloorTo;

    //存量开始日期
    @SerializedName("lastDoneDateFrom")
    public String lastDoneDateFrom;

    //存量结束日期
    @SerializedName("lastDoneDateTo")
    public String lastDoneDateTo;

    //楼栋用途
    @SerializedName("purpose")
    public String purpose;


    //模糊查询
    @SerializedName("likeSearch")
    public String likeSearch;

    //筛选选项
    @SerializedName("ordingType")
    public String ordingType;

    //是否查全部区域
    @SerializedName("isAll")
    public String isAll = "1";

    //传项目id.
    @SerializedName("projectId")
    public String projectId;

    //经纪人标识
    @SerializedName("borkerId")
    public String borkerId;

    //0：托盘 1：独立 2：经纪人项目
    @SerializedName("projectType")
    public String projectType;

    /**
     * No SerializedName, so Gson still serializes it under its field name unless its configuration
     * excludes unannotated fields; the same holds for the three lists below.
     */
    public List<String> gradeName;

    /**
     * Sent as districtsName alongside the id list districts.
     */
    public List<String> districtsName;

    /**
     * Sent as buildingName alongside buildingIds.
     */
    public List<String> buildingName;

    /**
     * Sent as buildingTypeName alongside buildingType.
     */
    public List<String> buildingTypeName;
}
