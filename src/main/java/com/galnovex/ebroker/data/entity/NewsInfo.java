/*
 * Gson mapping for a news item. It is Serializable, so it can travel as an Intent or Bundle extra;
 * weburl maps to url and newsContent to content.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewsInfo implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("imageUrl")
    public String imageUrl;
    @SerializedName("title")
    public String title;
    @SerializedName("weburl")
    public String url;
    @SerializedName("topImage")
    public String topImage;
    @SerializedName("newsContent")
    public String content;
    @SerializedName("time")
    public long time;


}
