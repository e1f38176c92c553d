/*
 * Gson model of one child project under a map area. typeId is parsed straight into the ProjectType
 * enum, and Gson's default enum handling leaves type null when no constant matches.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MapChildItem implements Serializable {
    @SerializedName("areaId")
    public String areaId;
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("pointX")
    public double pointX;
    @SerializedName("pointY")
    public double pointY;
    @SerializedName("typeId")
    public ProjectType type;
    @SerializedName("dbSource")
    public String dbSource;
}
