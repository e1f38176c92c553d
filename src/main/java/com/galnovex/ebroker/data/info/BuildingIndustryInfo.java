/*
 * Gson model pairing one industry string with a list of project names.
 */
package com.galnovex.ebroker.data.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 行业及其对应的项目名称
 */
public class BuildingIndustryInfo implements Serializable {

    /**
     * Capitalized key, so the JSON must spell it exactly as Industry.
     */
    @SerializedName("Industry")
    public String Industry;

    @SerializedName("projectNames")
    public List<String> projectNames;

}
