/*
 * Request for getBuildingIndustry. Area limits are sent as strings, industries as a string array
 * and tags as an Integer array, and each stays null unless set.
 */
package com.galnovex.ebroker.data.body;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BuildingIndustryBody implements Serializable {
    @SerializedName("areaMax")
    public String areaMax;//最大面积限制
    @SerializedName("areaMin")
    public String areaMin;//最小面积限制
    @SerializedName("buildingId")
    public String buildingId;//楼盘id
    @SerializedName("dbSource")
    public String dbSource;//数据源
    @SerializedName("industrys")
    public String[] industrys;//所属行业
    @SerializedName("tags")
    public Integer[] tags;//标签数组

}
