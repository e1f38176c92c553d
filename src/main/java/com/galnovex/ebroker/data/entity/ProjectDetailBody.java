/*
 * Request body for one project's details; the field id is sent under the key "budId".
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

public class ProjectDetailBody extends RequestBody {

    @SerializedName("budId")
    public String id;
}
