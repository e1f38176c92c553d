/*
 * Visit booking request that extends nothing, so no user or city fields are filled and callers
 * must set agentId themselves.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

public class ReservationVisitBody {
    @SerializedName("budId")
    public String budId;//楼盘id
    @SerializedName("agentId")
    public String agentId;//经纪人id
    @SerializedName("orderDate")
    public long orderDate;//预约日期
    @SerializedName("orderTime")
    public int orderTime;//预约时间
    @SerializedName("comment")
    public String comment;//备注
}
