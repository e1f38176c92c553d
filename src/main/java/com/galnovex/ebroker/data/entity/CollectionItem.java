/*
 * Serializable, Gson-mapped summary of one collected building or project, with its price range,
 * area, coordinates and collection id; prices stay strings as sent.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CollectionItem implements Serializable {
    @SerializedName("image")
    public String image;
    /**
     * The field named address3Cn actually reads the JSON key address4Cn, so code using it gets the
     * address4Cn value.
     */
    @SerializedName("address4Cn")
    public String address3Cn;
    @SerializedName("budId")
    public String budId;
    @SerializedName("buildingName")
    public String buildingName;
    @SerializedName("buildingNameCn")
    public String buildingNameCn;
    @SerializedName("buildingPhoto")
    public String buildingPhoto;



    @SerializedName("saleType")
    public String saleType;

    @SerializedName("priceMin")
    public String priceMin;

    @SerializedName("priceMax")
    public String priceMax;

    /**
     * priceUnit holds the value of the JSON key priceUnitForRent.
     */
    @SerializedName("priceUnitForRent")
    public String priceUnit;

    @SerializedName("cityPriceUnit")
    public String cityPriceUnit;

    @SerializedName("dbSource")
    public String dbSource;

    @SerializedName("areaType")
    public String areaType;

    @SerializedName("areaName")
    public String areaName;


    @SerializedName("collectionId")
    public String collectionId;

    @SerializedName("areaId")
    public String areaId;

    /**
     * lat and lot are doubles, and an absent key leaves them at 0.0.
     */
    @SerializedName("lat")
    public double lat;
    @SerializedName("lot")
    public double lot;
    @SerializedName("projectLight")
    public String projectLight;
    /**
     * Gson converts projectType into a ProjectType rather than keeping it as text.
     */
    @SerializedName("projectType")
    public ProjectType projectType;

}
