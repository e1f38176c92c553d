/*
 * PageBody with pageSize defaulting to 10 rows.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

public class TrackProjectPageBody extends PageBody {
    @SerializedName("pageSize")
    public int pageSize = 10;
}
