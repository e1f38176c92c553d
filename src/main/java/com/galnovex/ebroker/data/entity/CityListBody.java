/*
 * Request body adding a version string, sent under the JSON key version.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

public class CityListBody extends RequestBody {
    @SerializedName("version")
    public String version;
}
