/*
 * Serializable, Gson-mapped building list entry: ids, name, four address parts, price and sales
 * ranges, type fields and image data, all kept as strings exactly as the JSON sends them.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HKBuildingItem implements Serializable {
    /**
     * images and imagedata are two separate JSON keys, filled independently.
     */
    @SerializedName("images")
    public String images;
    @SerializedName("budId")
    public String budId;
    @SerializedName("buildingName")
    public String buildingName;
    @SerializedName("priceMax")
    public String priceMax;
    @SerializedName("priceMin")
    public String priceMin;

    @SerializedName("address3")
    public String address3;

    @SerializedName("address4")
    public String address4;

    @SerializedName("address1")
    public String address1;

    @SerializedName("address2")
    public String address2;

    @SerializedName("cityPriceUnit")
    public String cityPriceUnit;

    @SerializedName("areaType")
    public String areaType;

    @SerializedName("buildingType")
    public String buildingType;


    @SerializedName("projectLight")
    public String projectLight;
    @SerializedName("dbSource")
    public String dbSource;

    @SerializedName("saleType")
    public String saleType;

    /**
     * salesFrom and salesTo form a range separate from priceMin and priceMax, and each pair comes
     * from its own keys.
     */
    @SerializedName("salesFrom")
    public String salesFrom;
    @SerializedName("salesTo")
    public String salesTo;

    @SerializedName("stockMsg")
    public String stockMsg;

    @SerializedName("projectType")
    public String projectType;
    @SerializedName("imagedata")
    public String imagedata;
}
