package com.galnovex.ebroker.data.entity;

import com.galnovex.ebroker.data.prefs.LoginPrefs;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of /homeUser/editUserInfo. Not a RequestBody: its city is the profile's city id, which
 * would clash with the base class's city name. The user is known from the user-token header.
 */
public class UpdateProfileBody implements Serializable {
    @SerializedName("name")
    public String name;
    @SerializedName("companyName")
    public String companyName;
    @SerializedName("email")
    public String email;
    /**
     * -1 when not set; PersonInfoActivity shows 1 as female and any other value as male.
     */
    @SerializedName("sex")
    public Integer sex;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("companyCharacter")
    public String companyCharacter;
    @SerializedName("companyCharacterName")
    public String companyCharacterName;
    @SerializedName("city")
    public String city;
    @SerializedName("cityName")
    public String cityName;
    /**
     * The stored user's type by default, as RequestBody defaults userId, so an edit keeps it.
     */
    @SerializedName("userType")
    public AccountType userType = LoginPrefs.getInstance().getUserType();
}
