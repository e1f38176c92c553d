/*
 * Single-unit request; dbSource starts as "HK" and the other fields come from RequestBody.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

public class UnitBody extends RequestBody {
    @SerializedName("unitId")
    public String unitId;

    @SerializedName("dbSource")
    public String dbSource = "HK"; //用来区分城市，需要根据当前app切换的城市来定

}
