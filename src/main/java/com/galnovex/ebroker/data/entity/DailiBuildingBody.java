/*
 * Request body sending a user's name and contact with a project name, region, area and free-text
 * demand description, all as strings.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

public class DailiBuildingBody extends RequestBody {
    @SerializedName("contact")
    public String contact;

    @SerializedName("demandDesc")
    public String demandDesc;
    @SerializedName("projectName")
    public String projectName;
    @SerializedName("region")
    public String region;
    @SerializedName("area")
    public String area;
    @SerializedName("username")
    public String username;

}
