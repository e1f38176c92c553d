/*
 * Gson-mapped building search result.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchBuildingItem implements Serializable {
    @SerializedName("budId")
    public String budId;

    @SerializedName("dbSource")
    public String dbSource;

    @SerializedName("areaType")
    public String areaType;

    /**
     * JSON key buildingNameCn is read into nameCn.
     */
    @SerializedName("buildingNameCn")
    public String nameCn;

    @SerializedName("address3Cn")
    public String address3Cn;

    /**
     * The images key is read into this single string.
     */
    @SerializedName("images")
    public String image;

    @SerializedName("cityPriceUnit")
    public String cityPriceUnit;

    @SerializedName("priceMin")
    public String priceMin;

    @SerializedName("priceMax")
    public String priceMax;

    @SerializedName("projectLight")
    public String projectLight;

    /**
     * Raw int, not a SaleType; to match one, compare String.valueOf(saleType) with getId(), e.g. 2
     * gives "2", which is SALE.
     */
    @SerializedName("saleType")
    public int saleType; //出租出售,1:RENT 2:SALE

    /**
     * Parsed straight into ProjectType; a code it does not map yields null.
     */
    @SerializedName("projectType")
    public ProjectType projectType; //项目类型,1:AGENT_PROJECT  2:BUSINESS_BUILDING
}
