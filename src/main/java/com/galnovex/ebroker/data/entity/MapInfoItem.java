/*
 * Gson model of a map area marker with its name, coordinates and project count, plus childPros,
 * its nested projects, each parsed as a MapChildItem.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MapInfoItem implements Serializable {
    @SerializedName("childPros")
    public List<MapChildItem> childPros;
    @SerializedName("pointY")
    public double pointY;
    @SerializedName("areaId")
    public String areaId;
    @SerializedName("countPro")
    public String countPro;
    @SerializedName("name")
    public String name;
    @SerializedName("areaName")
    public String areaName;
    @SerializedName("pointX")
    public double pointX;
}
