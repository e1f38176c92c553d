/*
 * Paged questions query for one budId. Unlike PageBody, its pageSize and pageNum have no defaults
 * and are sent as 0 unless set.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

public class PageQuestionsBody extends RequestBody {
    @SerializedName("pageSize")//一页加载多少条
    public int pageSize;
    @SerializedName("pageNum")//加载的第几页
    public int pageNum;
    @SerializedName("budId")
    public String budId;
}
