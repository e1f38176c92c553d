/*
 * Gson-mapped account record. The token, tokenId and authStr credentials are strings, userType is
 * read as an AccountType, and sex is a boxed Integer that reads null when absent.
 */
package com.galnovex.ebroker.data.info;

import com.galnovex.ebroker.data.entity.AccountType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfo implements Serializable{

    @SerializedName("country")
    public String country;
    @SerializedName("id")
    public String id;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("name")
    public String name;
    @SerializedName("token")
    public String token;
    @SerializedName("cityName")
    public String cityName;
    @SerializedName("city")
    public String city;
    @SerializedName("email")
    public String email;
    /**
     * Deserialized straight into AccountType by Gson, so its mapping follows that type's own
     * definition.
     */
    @SerializedName("userType")
    public AccountType userType;
    @SerializedName("tokenId")
    public String tokenId;
    @SerializedName("authStr")
    public String authStr;
    @SerializedName("image")
    public String image;
    @SerializedName("companyCharacter")
    public String companyCharacter;
    @SerializedName("companyName")
    public String companyName;
    @SerializedName("companyCharacterName")
    public String companyCharacterName;
    @SerializedName("projectCount")
    public String projectCount;
    @SerializedName("sex")
    public Integer sex;

    /**
     * Carries no key annotation, so Gson's default naming reads a key spelled isOsgUser. It stays
     * null when that key is absent.
     */
    public Integer isOsgUser;


}
