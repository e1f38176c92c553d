/*
 * Paged request body, via PageBody, carrying building filter criteria. The district, buildingType
 * and buildingGrade filters are sent as JSON arrays so several choices can be given, while the
 * remaining filters are single string values.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BuildingSelectDataBody extends PageBody {
    @SerializedName("type")
    public String type;
    @SerializedName("buildingName")
    public String buildingName;
    @SerializedName("projectType")
    public String projectType;
    @SerializedName("district")
    public List<String> district;
    @SerializedName("buildingType")
    public List<String> buildingType;
    @SerializedName("buildingGrade")
    public List<String> buildingGrade;
    @SerializedName("hasPurposeStock")
    public String hasPurposeStock;
    @SerializedName("ownerShip")
    public String ownerShip;
    @SerializedName("purpose")
    public String purpose;
    /**
     * requestData is sent as one string, not as a nested object.
     */
    @SerializedName("requestData")
    public String requestData;
    @SerializedName("industry")
    public String industry;
    @SerializedName("companyType")
    public String companyType;

}
