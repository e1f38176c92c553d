/*
 * Request body sending a username, type, area, budget, contact and description, all as strings, so
 * numeric-looking values such as budget are not parsed here.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

public class FindBuildingBody extends RequestBody {
    @SerializedName("username")
    public String username;
    @SerializedName("type")
    public String type;
    @SerializedName("area")
    public String area;
    @SerializedName("budget")
    public String budget;
    @SerializedName("contact")
    public String contact;
    @SerializedName("descContent")
    public String descContent;

}
