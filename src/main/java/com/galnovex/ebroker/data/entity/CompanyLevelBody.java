/*
 * Paged request body, via PageBody, carrying company search filters: building and company names, a
 * lease expiry window, area and floor ranges, industry and project id. Range bounds and dates
 * travel as strings. buildingType and districts go out as JSON arrays of ids, and each is kept
 * beside a list of display names.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompanyLevelBody extends PageBody {


    @SerializedName("companyType")
    public String companyType;


    /**
     * The expiry window bounds are strings, so their format is whatever the caller puts in.
     */
    @SerializedName("expiryDateFrom")
    public String expiryDateFrom;
    @SerializedName("expiryDateTo")
    public String expiryDateTo;


    @SerializedName("buildingName")     //              buildingName    *           楼盘名称
    public String buildingName;

    @SerializedName("companyName")      //              companyName *               公司名称
    public String companyName;


    /**
     * ordingType is sent as given, and no ordering values are defined here.
     */
    @SerializedName("ordingType")
    public String ordingType;


    @SerializedName("areaMin")           //              areaMin *               面积 (MIN)
    public String areaMin;
    @SerializedName("areaMax")           //              areaMax  *              面积 (MAX)
    public String areaMax;

    @SerializedName("buildingType")           //              buildingType *          楼盘类别
    public List<String> buildingType;
    // display names only, not serialized
    public List<String> buildingTypeName;

    @SerializedName("districts")        //              districts *              商圈
    public List<String> districts;
    // display names only, not serialized
    public List<String> districtsName;

    @SerializedName("stockFloorFrom")           //    stockFloorFrom *            楼层 (MIN)
    public String stockFloorFrom;
    @SerializedName("stockFloorTo")           //         stockFloorTo  *           楼层 (MAX)
    public String stockFloorTo;


    @SerializedName("industry")
    public String industry;




    @SerializedName("projectId")
    public String projectId;

}
