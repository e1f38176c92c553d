/*
 * RequestBody with a buildId added to the inherited user, city and language fields.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

public class StackingPlanBody extends RequestBody {
    @SerializedName("buildId")
    public String buildId;
}
