/*
 * Paged agent search request; size defaults to 20 per page, while keyword and page stay null until
 * set.
 */
package com.galnovex.ebroker.data.body;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AgentListBody implements Serializable {

    @SerializedName("keyword")//关键字
    public String keyword;
    @SerializedName("page")//页号
    public Integer page;
    @SerializedName("size")//页大小
    public Integer size = 20;
}
