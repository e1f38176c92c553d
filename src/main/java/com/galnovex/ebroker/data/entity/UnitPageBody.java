/*
 * Paged unit request from RequestBody; pageNum starts at 0, pageSize at 10, and dbSource stays
 * null unless set.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

public class UnitPageBody extends RequestBody {
    @SerializedName("customerId")
    public String customerId; //不是登录用户的id，如果携带就说明是查询别人的存量

    @SerializedName("pageNum")
    public int pageNum;

    @SerializedName("pageSize")
    public int pageSize = 10;

    @SerializedName("dbSource")
    public String dbSource; //用来区分城市，需要根据当前app切换的城市来定

}
