/*
 * Paged building search request, via PageBody. Its filters include buildingType, districts and
 * grade as JSON arrays, price bounds as nullable Doubles and area bounds as strings, plus keyword,
 * ordering and type fields.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HKBuildingBody extends PageBody {
    @SerializedName("buildingType")
    public List<String> buildingType;
    // display names only, not serialized
    public List<String> buildingTypeName;

    @SerializedName("districts")
    public List<String> districts;
    // display names only, not serialized
    public List<String> districtsName;

    /**
     * Boxed Double lets a bound stay null, and Gson omits null fields by default, so an unset
     * bound is left out of the request.
     */
    @SerializedName("salePriceFrom")
    public Double salePriceFrom;
    @SerializedName("salePriceTo")
    public Double salePriceTo;
    @SerializedName("rentalFrom")
    public Double rentalFrom;
    @SerializedName("rentalTo")
    public Double rentalTo;

    @SerializedName("stockAreaFrom")
    public String stockAreaFrom;

    @SerializedName("stockAreaTo")
    public String stockAreaTo;



    @SerializedName("projectType")
    public String projectType;
    @SerializedName("ownerShip")
    public String ownerShip;
    @SerializedName("purpose")
    public String purpose;
    @SerializedName("hasPurposeStock")
    public String hasPurposeStock;

    @SerializedName("type")
    public String type;

    @SerializedName("grade")
    public List<String> grade;
    /**
     * gradeName sits beside grade, just as buildingTypeName and districtsName sit beside their id
     * lists.
     */
    public List<String> gradeName;

    @SerializedName("areaType")
    public String areaType;




    @SerializedName("keyword")
    public String keyword;

    @SerializedName("ordingType")
    public String ordingType;

}
