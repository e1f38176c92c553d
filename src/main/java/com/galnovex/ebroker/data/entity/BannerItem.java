/*
 * Gson-mapped banner entry whose fields all arrive as strings, including sort and row_number, so
 * any numeric ordering has to be parsed by the caller.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

public class BannerItem {
    @SerializedName("action")
    public String action;
    @SerializedName("hkbudId")
    public String hkbudId;
    @SerializedName("budId")
    public String budId;
    @SerializedName("image")
    public String image;

    @SerializedName("sort")
    public String sort;
    @SerializedName("status")
    public String status;
    @SerializedName("title")
    public String title;

    @SerializedName("param")
    public String param;
    @SerializedName("attachment")
    public String attachment;
    /**
     * The field rowNumber reads the snake_case JSON key row_number.
     */
    @SerializedName("row_number")
    public String rowNumber;
    @SerializedName("url")
    public String url;
}
