/*
 * System-message page query that inherits PageBody's defaults of page 1 and size 10.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

public class PageSysMsgBody extends PageBody {
    @SerializedName("type")
    public String type;

    @SerializedName("id")
    public String id;
}
