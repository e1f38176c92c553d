/*
 * Request body asking for one project by projectId and dbSource; streetView is sent as "0" unless
 * set otherwise.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

public class HKBuildingDetailBody extends RequestBody {

    @SerializedName("projectId")
    public String projectId;
    @SerializedName("streetView")
    public String streetView = "0";
    @SerializedName("dbSource")
    public String dbSource;

}
