/*
 * Base paging body that defaults to page 1 of 10; collectType stays null, and so is not sent under
 * Gson's defaults, unless set.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

public class PageBody extends RequestBody {
    @SerializedName("pageSize")//一页加载多少条
    public int pageSize = 10;
    @SerializedName("pageNum")//加载的第几页
    public int pageNum = 1;
    @SerializedName("collectType")//收藏成功的判断
    public String collectType;
}
