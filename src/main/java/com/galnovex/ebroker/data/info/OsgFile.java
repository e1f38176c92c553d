/*
 * Gson-mapped file record. Its numeric fields are boxed Integers, so each one reads null, not 0,
 * when its key is missing.
 */
package com.galnovex.ebroker.data.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OsgFile implements Serializable {

    @SerializedName("id")
    public Integer id;
    @SerializedName("statusType")
    public String statusType;
    @SerializedName("refCode")
    public String refCode;
    @SerializedName("fileName")
    public String fileName;
    @SerializedName("value")
    public String value;
    /**
     * Integer, so Gson rejects a fractional JSON number here, such as 12.5, instead of rounding
     * it. The same applies to refId and fileSize.
     */
    @SerializedName("duration")
    public Integer duration;
    @SerializedName("refId")
    public Integer refId;
    @SerializedName("fileSize")
    public Integer fileSize;
    @SerializedName("refType")
    public String refType;
}
