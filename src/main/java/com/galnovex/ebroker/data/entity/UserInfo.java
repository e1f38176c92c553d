/*
 * Gson mapping for a user profile, including its login token and token id. Every JSON key matches
 * its field name, and the class is Serializable so it can be stored or passed as a serializable
 * extra.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfo implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("token")
    public String token;
    /**
     * Parsed directly into the AccountType type rather than kept as a raw string.
     */
    @SerializedName("userType")
    public AccountType userType;
    @SerializedName("tokenId")
    public String tokenId;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("email")
    public String email;
    @SerializedName("name")
    public String name;
    @SerializedName("city")
    public String city;
    @SerializedName("cityName")
    public String cityName;
    @SerializedName("companyCharacter")
    public String companyCharacter;
    @SerializedName("companyCharacterName")
    public String companyCharacterName;
    @SerializedName("companyName")
    public String companyName;
    @SerializedName("image")
    public String image;
    /**
     * A boxed Integer, so a missing sex key leaves null instead of 0.
     */
    @SerializedName("sex")
    public Integer sex;
    @SerializedName("projectCount")
    public String projectCount;
}
