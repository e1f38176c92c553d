/*
 * Serializable holder of three building counts read as JSON integers; a key missing from the JSON
 * leaves its count at 0.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BuildingCountItem implements Serializable {
    @SerializedName("officeBuildingCount")
    public int officeBuildingCount;
    @SerializedName("industrialBuildingCount")
    public int industrialBuildingCount;
    @SerializedName("agentProjectCount")
    public int agentProjectCount;

}
