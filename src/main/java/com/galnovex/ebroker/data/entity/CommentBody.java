/*
 * Request body sending a building's budId, three float ratings and a text evaluation; unset
 * ratings are sent as 0.0.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

public class CommentBody extends RequestBody {
    @SerializedName("budId")
    public String budId;
    @SerializedName("agentStart")
    public float agentStart;
    @SerializedName("systemStart")
    public float systemStart;
    @SerializedName("deviceStart")
    public float deviceStart;
    @SerializedName("evaluation")
    public String evaluation;
}
