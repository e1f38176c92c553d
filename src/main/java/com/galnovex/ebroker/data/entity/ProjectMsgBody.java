/*
 * Body that pairs a project's budId with the text of a message about it.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

public class ProjectMsgBody {
    @SerializedName("budId")
    public String budId;
    @SerializedName("message")
    public String message;
}
