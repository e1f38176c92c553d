/*
 * Gson mapping for one building shown on a map. Each field reads the JSON key in its annotation,
 * so Java names differ from wire names: id comes from bud_id, and country, city, area and address
 * come from address1_cn to address4_cn.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MapInfo {
    /**
     * Read as a JSON array of strings, whereas images just below is a single string.
     */
    @SerializedName("image")
    public List<String> image;
    @SerializedName("images")
    public String images;
    @SerializedName("sort")
    public String sort;
    @SerializedName("bud_id")
    public String id;
    @SerializedName("building_name_cn")
    public String nameCn;
    /**
     * Both price bounds are kept as strings, not numbers.
     */
    @SerializedName("price_max")
    public String maxPrice;
    @SerializedName("price_min")
    public String minPrice;
    /**
     * Primitive coordinates stay at 0.0 when the key is absent from the JSON.
     */
    @SerializedName("lat")
    public double lat;
    @SerializedName("lot")
    public double lot;
    @SerializedName("address2_cn")
    public String city;
    @SerializedName("address3_cn")
    public String area;
    @SerializedName("address4_cn")
    public String address;
    @SerializedName("address1_cn")
    public String country;
    @SerializedName("sale_type")
    public String saleType;
    @SerializedName("project_type")
    public String projectType;
    @SerializedName("project_light")
    public String projectLight;
    @SerializedName("row_number")
    public String rowNumber;
    @SerializedName("building_photo")
    public String buildingPhoto;
    @SerializedName("plan_photo")
    public String planPhoto;
    @SerializedName("map_photo")
    public String mapPhoto;
}
