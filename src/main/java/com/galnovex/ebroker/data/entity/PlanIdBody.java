/*
 * Holds a single planId, boxed so an unset id is null and dropped under Gson's defaults.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @describe osg查询计划成功接口
 */
public class PlanIdBody implements Serializable {

    @SerializedName("planId")
    public Integer planId;
}
