/*
 * Gson-mapped sales follow-up entry. Every field, both dates included, is a string exactly as
 * received, so sorting or comparing dates needs parsing first.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable so entries can be put into an Intent or Bundle.
 */
public class SalesTrackingItem implements Serializable{
    //跟进日期
    @SerializedName("createDate")
    public String createDate;

    //销售阶段
    @SerializedName("saleStatus")
    public String saleStatus;

    //跟进状态
    @SerializedName("subStatus")
    public String subStatus;

    //描述
    @SerializedName("desc")
    public String desc;

    //经纪人姓名
    @SerializedName("currentNegotiator")
    public String currentNegotiator;

    //服务经纪人
    @SerializedName("broker")
    public String broker;

    //预计日期
    @SerializedName("scheduleDate")
    public String scheduleDate;
}
