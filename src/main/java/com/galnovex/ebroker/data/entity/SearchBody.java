/*
 * Paged keyword search that adds keyword to PageBody's fields.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

public class SearchBody extends PageBody{
    @SerializedName("keyword")
    public String keyword;
}
