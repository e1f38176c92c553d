/*
 * Serializable Gson model for one news item; url and content are bound to the keys weburl and
 * newsContent.
 */
package com.galnovex.ebroker.data.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 类名：NewsInfo
 */
public class NewsInfo implements Serializable {

    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    /**
     * Primitive long, so a missing time reads as 0.
     */
    @SerializedName("time")
    public long time;
    @SerializedName("weburl")
    public String url;
    @SerializedName("imageUrl")
    public String imageUrl;

    @SerializedName("newsContent")
    public String content;
    @SerializedName("topImage")
    public String topImage;

}
