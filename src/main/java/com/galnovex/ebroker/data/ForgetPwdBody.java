/*
 * Request body for the password-change call, adding mobile, code and pwd to RequestBody's fields.
 */
package com.galnovex.ebroker.data;

import com.galnovex.ebroker.data.entity.RequestBody;
import com.google.gson.annotations.SerializedName;

public class ForgetPwdBody extends RequestBody{

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("code")
    public String code;

    @SerializedName("pwd")
    public String pwd;
}
