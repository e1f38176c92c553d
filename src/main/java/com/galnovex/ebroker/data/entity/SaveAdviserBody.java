/*
 * Adviser request that stands alone rather than extending RequestBody, so no user or city fields
 * are added.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SaveAdviserBody implements Serializable {
    @SerializedName("company")
    public String company; //公司
    @SerializedName("position")
    public String position; //职位
    @SerializedName("contact")
    public String contact; //联系方式
    /**
     * A primitive int, so it is sent as 0 when never set.
     */
    @SerializedName("adviserType")
    public int adviserType;
    @SerializedName("username")
    public String username; //姓名
    @SerializedName("demandDesc")
    public String demandDesc; //具体需求
}
