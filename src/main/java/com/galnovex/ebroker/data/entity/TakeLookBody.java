/*
 * Paged visit query that does not extend RequestBody. userId is read from OSGActivity.osgLoginInfo
 * at construction, so if that login info is null, creating this body throws a
 * NullPointerException.
 */
package com.galnovex.ebroker.data.entity;

import com.galnovex.ebroker.ui.activity.mine.OSGActivity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TakeLookBody implements Serializable {
    @SerializedName("userId")
    public String userId = String.valueOf(OSGActivity.osgLoginInfo.id);

    /**
     * Boxed Longs, so an unset time range stays null.
     */
    @SerializedName("planTimeFrom")
    public Long planTimeFrom;

    @SerializedName("planTimeTo")
    public Long planTimeTo;

    @SerializedName("clientName")
    public String clientName;

    @SerializedName("status")
    public int status; //状态 （1：跟进中 2：意向金 3：签约 4：暂停 5：流失）,-1查询所有

    @SerializedName("sortType")
    public int sortType; //排序方式 0降序 1升序

    /**
     * Paging starts at page 1 with 20 rows per page.
     */
    @SerializedName("page")
    public int page = 1;

    @SerializedName("size")
    public int size = 20;
}
