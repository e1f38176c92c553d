/*
 * Request body identifying one building by budId together with its dbSource value.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

public class BuildingDetailBody extends RequestBody {
    @SerializedName("budId")
    public String budId;
    @SerializedName("dbSource")
    public String dbSource;
}
