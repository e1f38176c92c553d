/*
 * Asks for a verification code for a mobile number and area code, plus the RequestBody fields read
 * at construction.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

public class VerifyCodeBody extends RequestBody{
    @SerializedName("mobile")
    public String mobile;

    @SerializedName("type")
    public int type;//验证码类型：type为1注册获取验证码，type为2忘记密码获取验证码

    @SerializedName("areaCode")
    public String areaCode;
}
