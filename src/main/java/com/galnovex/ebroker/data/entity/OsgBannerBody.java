/*
 * Request body that carries only the city code for the OSG area query.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @describe osg板块查询的body
 */
public class OsgBannerBody implements Serializable {

    @SerializedName("cityCode")
    public String cityCode;

}
