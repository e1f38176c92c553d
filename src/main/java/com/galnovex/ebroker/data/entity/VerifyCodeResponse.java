/*
 * Response holding only the verification code string sent back by the server.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VerifyCodeResponse implements Serializable {
    //验证码
    @SerializedName("code")
    public String code;
}
