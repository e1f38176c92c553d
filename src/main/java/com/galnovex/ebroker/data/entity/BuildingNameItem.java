/*
 * Serializable entry pairing a building name and budId with a customer name, each read from its
 * matching JSON key.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BuildingNameItem implements Serializable {
    @SerializedName("buildingName")
    public String buildingName;
    @SerializedName("budId")
    public String budId;

    @SerializedName("customerName")
    public String customerName;
}
