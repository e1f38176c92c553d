/*
 * Gson model of one left message and its reply; the JSON keys message, reply and buildingNameCn
 * fill the differently named fields question, answer and name.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LeftMessageItem implements Serializable {
    /**
     * The times are primitive longs, so a missing key leaves 0.
     */
    @SerializedName("updateTime")
    public long updateTime;
    @SerializedName("createTime")
    public long createTime;
    @SerializedName("message")
    public String question;

    @SerializedName("buildingNameCn")
    public String name;
    @SerializedName("reply")
    public String answer;
}
