/*
 * Registration request: mobile, area code, code, password and company fields plus the user, city
 * and language fields RequestBody reads at construction.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

public class RegisterBody extends RequestBody {
    @SerializedName("mobile")
    public String mobile;

    @SerializedName("companyName")
    public String companyName;

    @SerializedName("pwd")
    public String pwd;

    @SerializedName("areaCode")
    public String areaCode;

    @SerializedName("code")
    public String code;

    @SerializedName("companyCharacter")
    public String companyCharacter;
}
