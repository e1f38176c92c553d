/*
 * Coordinate pair held in boxed Doubles, so a missing lat or lng stays null instead of becoming 0.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @describe 定位的时候用，因为只有城市名字所以拿一个城市对应经纬度
 */
public class OSGLatLng implements Serializable {

    /**
     * lat : 0
     * lng : 0
     */

    @SerializedName("lat")
    public Double lat;
    @SerializedName("lng")
    public Double lng;

}
