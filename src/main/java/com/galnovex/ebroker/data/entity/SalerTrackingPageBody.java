/*
 * Paged request from UnitPageBody with an extra type string filter.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

public class SalerTrackingPageBody extends UnitPageBody {
    @SerializedName("type")
    public String type;
}
