/*
 * Request body that adds one agentId field, sent under that JSON key, to RequestBody.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

public class AgentPersonDetailBody extends RequestBody {
    @SerializedName("agentId")
    public String agentId;
}
