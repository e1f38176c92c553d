/*
 * Request body whose projectId defaults to an empty string and dbSource to "HK" unless the caller
 * overwrites them.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

public class CollectionRequest extends RequestBody {
    @SerializedName("customerId")
    public String customerId;
    @SerializedName("projectId")
    public String projectId = "";
    /**
     * projectType is serialized from the ProjectType type, not from a plain string.
     */
    @SerializedName("projectType")
    public ProjectType projectType;
    @SerializedName("collectType")
    public String collectType;
    @SerializedName("unitId")
    public String unitId;
    @SerializedName("dbSource")
    public String dbSource = "HK";
}
