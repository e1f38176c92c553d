/*
 * Paged query body for OSG building listings. The field initializers and the constructor make a
 * new instance sendable as is: type 1, page 1 of 20, an empty keyword and empty filter lists.
 */
package com.galnovex.ebroker.data.entity;

import com.galnovex.ebroker.ui.activity.mine.OSGActivity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @describe osg  buildings的body
 */
public class OSGBuildingsBody implements Serializable {

    @SerializedName("type")//0:city,1:distrit,2:industry
    public int type = 1;
    @SerializedName("keyword")
    public String keyword;
    /**
     * Read once when the object is built, so OSGActivity.osgLoginInfo must already be set, or
     * construction throws NullPointerException; later changes to osgLoginInfo are not picked up.
     */
    @SerializedName("userId")
    public String userId = String.valueOf(OSGActivity.osgLoginInfo.id);
    @SerializedName("lat")
    public Double lat;
    /**
     * This coordinate is sent under the key "lot".
     */
    @SerializedName("lot")
    public Double lot;
    @SerializedName("city")
    public String city;
    @SerializedName("district")
    public String district;
    @SerializedName("areaMin")
    public Double areaMin;
    @SerializedName("areaMax")
    public Double areaMax;
    @SerializedName("codeId")
    public String codeId;  //行业ID
    @SerializedName("priceMin")
    public Double priceMin;
    @SerializedName("priceMax")
    public Double priceMax;
    @SerializedName("page")
    public int page = 1;
    @SerializedName("size")
    public int size = 20;
    @SerializedName("districts")
    public List<Integer> districts;
    @SerializedName("hots")
    public List<Integer> hots;
    @SerializedName("metros")
    public List<String> metros;
    @SerializedName("deliverTime")
    public List<Integer> deliverTime;
    @SerializedName("tenantType")
    public List<String> tenantType;
    @SerializedName("orderBy")
    public String orderBy;
    @SerializedName("rentalRangeUnit")
    public String rentalRangeUnit;

    /**
     * The lists start empty, so Gson sends [] instead of dropping them as nulls, and callers can
     * add to them without a null check.
     */
    public OSGBuildingsBody() {
        keyword = "";
        districts = new ArrayList<>();
        hots = new ArrayList<>();
        metros = new ArrayList<>();
        deliverTime = new ArrayList<>();
        tenantType = new ArrayList<>();
    }
}
