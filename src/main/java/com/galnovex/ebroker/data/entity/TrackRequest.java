/*
 * Paged follow-up request for one project; projectType is written as "1" or "2" through
 * ProjectType's SerializedName values.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

public class TrackRequest extends PageBody {

    @SerializedName("projectId")
    public String projectId; //跟进楼盘id
    @SerializedName("projectType")
    public ProjectType projectType; //楼盘类型  1:BROKER 托盘楼盘   2:DTZ  商业楼盘
    @SerializedName("deviceType")
    public String deviceType; //设备类型（1：安卓  2：ios）
    @SerializedName("deviceToken")
    public String deviceToken;
}
