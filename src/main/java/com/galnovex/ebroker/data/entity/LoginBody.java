/*
 * Login request body that Gson writes under the @SerializedName keys, carrying profile fields, a
 * device token, and the user and pwd values.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

public class LoginBody extends RequestBody {

    @SerializedName("id")
    public String id;
    @SerializedName("businessPhones")
    public String businessPhones;
    @SerializedName("displayName")
    public String displayName;
    @SerializedName("givenName")
    public String givenName;
    @SerializedName("jobTitle")
    public String jobTitle;
    @SerializedName("mobilePhone")
    public String mobilePhone;
    @SerializedName("officeLocation")
    public String officeLocation;
    @SerializedName("surname")
    public String surname;
    @SerializedName("deviceToken")
    public String deviceToken;
    @SerializedName("user")
    public String user;

    @SerializedName("pwd")
    public String pwd;

    /**
     * This is a primitive int, so it is sent as 0 unless set.
     */
    @SerializedName("isCompany")
    public int isCompany;
}
