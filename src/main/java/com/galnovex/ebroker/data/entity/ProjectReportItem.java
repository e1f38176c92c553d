/*
 * Gson-mapped report of one agent on one project. Commission and every count arrive as strings
 * exactly as sent, so any sum or comparison needs parsing first.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

public class ProjectReportItem {
    /**
     * This id is an int here while budId is a string; a non-numeric JSON value makes Gson fail to
     * read the item.
     */
    @SerializedName("agentId")
    public int agentId;//# 经纪人id
    @SerializedName("budId")
    public String budId;//# 项目id
    @SerializedName("buildingNameCn")
    public String buildingNameCn;//# 项目名
    @SerializedName("amount")
    public String amount;//# 佣金
    @SerializedName("noIntentionNum")
    public String noIntentionNum;//# 无意向数量
    @SerializedName("intentionNum")
    public String intentionNum;//# 意向数量
    @SerializedName("seeNum")
    public String seeNum;//# 带看数
    @SerializedName("negotiateNum")
    public String negotiateNum;//# 洽谈数
    @SerializedName("signNum")
    public String signNum;//# 签约
    @SerializedName("createTime")
    public String createTime;//# 汇报时间
}
