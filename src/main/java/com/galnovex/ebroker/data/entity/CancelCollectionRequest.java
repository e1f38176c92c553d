/*
 * Request body carrying one collectionId on top of RequestBody's fields.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

public class CancelCollectionRequest extends RequestBody {
    @SerializedName("collectionId")
    public String collectionId;
}
