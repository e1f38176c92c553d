/*
 * Base request body whose field initializers read the user id, current city name, city id and
 * language at construction, so every subclass instance captures app state when created and needs
 * DataModule's user and location ready first.
 */
package com.galnovex.ebroker.data.entity;

import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.util.LanguageUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RequestBody implements Serializable {
    @SerializedName("userId")
    public String userId = DataModule.instance().getUserId().getUserId();
    @SerializedName("city")
    public String city = DataModule.instance().getLocation().getMyCityName();
    @SerializedName("cityId")
    public String cityId = DataModule.instance().getLocation().getCityId();
    @SerializedName("language")
    public String language = LanguageUtil.getLanguage();
}
