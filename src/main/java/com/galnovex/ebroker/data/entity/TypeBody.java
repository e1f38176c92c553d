/*
 * RequestBody for code lookups; type is a CodeMaster value, and displayRange is a primitive sent
 * as 0 unless set.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

public class TypeBody extends RequestBody {

    @SerializedName("type")
    public CodeMaster type;

    @SerializedName("displayRange")
    public int displayRange;

    @SerializedName("id")
    public String id;

    @SerializedName("cityName")
    public String cityName; //城市名
}
