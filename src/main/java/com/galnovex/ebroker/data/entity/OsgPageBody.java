/*
 * OSG paging body that defaults to page 1 with 20 items per page.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @describe 分页查询的body （osg）
 */
public class OsgPageBody implements Serializable {

    @SerializedName("pageSize")
    public int pageSize = 20;
    @SerializedName("pageNum")
    public int pageNum = 1;
}
