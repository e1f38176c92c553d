/*
 * Gson model for one building entry shown on a map. Unlike the other info models it does not
 * implement Serializable, and many of its Java field names differ from their JSON keys.
 */
package com.galnovex.ebroker.data.info;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 类名：MapInfo
 */
public class MapInfo {

    @SerializedName("row_number")
    public String rowNumber;

    /**
     * The field is named id but bound to bud_id; renaming the field is harmless, but changing the
     * annotation breaks parsing.
     */
    @SerializedName("bud_id")
    public String id;

    @SerializedName("building_photo")
    public String buildingPhoto;

    @SerializedName("map_photo")
    public String mapPhoto;
    @SerializedName("address1_cn")
    public String country;
    @SerializedName("address2_cn")
    public String city;
    @SerializedName("address3_cn")
    public String area;
    @SerializedName("address4_cn")
    public String address;
    @SerializedName("price_max")
    public String maxPrice;
    @SerializedName("price_min")
    public String minPrice;
    @SerializedName("project_type")
    public String projectType;
    @SerializedName("project_light")
    public String projectLight;
    @SerializedName("sale_type")
    public String saleType;

    @SerializedName("building_name_cn")
    public String nameCn;

    @SerializedName("sort")
    public String sort;

    /**
     * images is a single String while image below is a list of Strings; they are separate keys.
     */
    @SerializedName("images")
    public String images;

    @SerializedName("plan_photo")
    public String planPhoto;

    @SerializedName("image")
    public List<String> image;

    @SerializedName("lot")
    public double lot;

    @SerializedName("lat")
    public double lat;

}
