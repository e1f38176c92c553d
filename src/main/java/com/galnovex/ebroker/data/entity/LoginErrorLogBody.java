/*
 * Failed-login report body; reqParam carries the request parameters as one string, and type is
 * preset to "Android".
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

public class LoginErrorLogBody extends RequestBody {
    @SerializedName("reqParam")
    public String reqParam;//请求参数
    @SerializedName("type")
    public String type = "Android";
}
