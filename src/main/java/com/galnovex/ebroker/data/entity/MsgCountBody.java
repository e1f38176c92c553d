/*
 * Request body listing which message counts to fetch; types becomes a JSON array of
 * MsgCountTypeItem objects.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MsgCountBody extends RequestBody {
    @SerializedName("types")
    public List<MsgCountTypeItem> types;
}
