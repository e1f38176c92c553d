package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One message of a message type, as /news/getNewMessageByType lists them.
 */
public class SystemMessageItem implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("message")
    public String message;
    /**
     * The building a project-comment message is about.
     */
    @SerializedName("budId")
    public String budId;
    /**
     * Epoch milliseconds.
     */
    @SerializedName("createTime")
    public long createTime;
    @SerializedName("updateTime")
    public long updateTime;
}
