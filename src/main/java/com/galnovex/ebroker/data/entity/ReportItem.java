/*
 * Gson-mapped report entry whose typeId becomes a ReportType and whose time is read as a long.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("all")
public class ReportItem implements Serializable {
    @SerializedName("id")
    public String id;

    /**
     * The JSON key is typeId, not type; a code that ReportType does not map leaves this null.
     */
    @SerializedName("typeId")
    public ReportType type;

    @SerializedName("time")
    public long time; //创建时间

    @SerializedName("url")
    public String url;

    @SerializedName("summary")
    public String summary;

    @SerializedName("name")
    public String name;

    @SerializedName("image")
    public String image;

    /**
     * allowShare, sort and status stay strings exactly as received.
     */
    @SerializedName("allowShare")
    public String allowShare;

    @SerializedName("sort")
    public String sort;

    @SerializedName("status")
    public String status;

}
