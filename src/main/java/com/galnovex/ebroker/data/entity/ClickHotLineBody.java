/*
 * Request body pairing a building name with an integer clickType, 0 unless set.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

public class ClickHotLineBody extends RequestBody {

    @SerializedName("buildingName")
    public String buildingName;
    @SerializedName("clickType")
    public int clickType;

}
