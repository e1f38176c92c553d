/*
 * City lookup request whose userId is read from DataModule when the object is built, so DataModule
 * must already hold a user.
 */
package com.galnovex.ebroker.data.entity;

import com.galnovex.ebroker.data.DataModule;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QueryCityIdBody implements Serializable {
    @SerializedName("userId")
    public String userId = DataModule.instance().getUserId().getUserId();//经纪人id
    @SerializedName("cityName")
    public String cityName; //城市名
    @SerializedName("displayRange")
    public Integer displayRange = 1;
}
