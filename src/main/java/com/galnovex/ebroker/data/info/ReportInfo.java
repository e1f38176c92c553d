/*
 * Gson-mapped report entry. cityCode, isDeleted and id are Integers and updateTime is a Long, so
 * each reads null rather than 0 when its key is missing.
 */
package com.galnovex.ebroker.data.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReportInfo implements Serializable{

    @SerializedName("name")
    public String name;
    @SerializedName("cityCode")
    public Integer cityCode;
    @SerializedName("fileUrl")
    public String fileUrl;
    @SerializedName("cityName")
    public String cityName;
    /**
     * A number rather than a boolean, and no value range is checked here.
     */
    @SerializedName("isDeleted")
    public Integer isDeleted;
    @SerializedName("updateTime")
    public Long updateTime;
    @SerializedName("image")
    public String image;
    @SerializedName("id")
    public Integer id;
}
