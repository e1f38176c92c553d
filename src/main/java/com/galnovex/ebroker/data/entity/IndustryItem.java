/*
 * Gson-mapped pair of an industry id and its display name, Serializable for Java serialization.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IndustryItem implements Serializable {
    @SerializedName("indId")
    public String indId;
    @SerializedName("industryName")
    public String industryName;
}
