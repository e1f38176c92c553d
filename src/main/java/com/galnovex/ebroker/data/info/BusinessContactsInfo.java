/*
 * Serializable Gson model for one contact attached to a building, with every field stored as a
 * String.
 */
package com.galnovex.ebroker.data.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 类名：BusinessContactsInfo
 */
public class BusinessContactsInfo implements Serializable {

    @SerializedName("id")
    public String id;
    @SerializedName("buildingId")
    public String buildingId;
    @SerializedName("name")
    public String name;
    @SerializedName("phone")
    public String phone;
    /**
     * Deletion flag kept as text; compare its string value rather than treating it as a boolean.
     */
    @SerializedName("isDeleted")
    public String isDeleted;
    @SerializedName("dbSource")
    public String dbSource;

}
