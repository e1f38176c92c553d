/*
 * Request body sending mobile, pwd and code together as plain strings in one JSON object.
 */
package com.galnovex.ebroker.data.entity;

import com.google.gson.annotations.SerializedName;

public class EditPwdBody extends RequestBody {
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("pwd")
    public String pwd;
    @SerializedName("code")
    public String code;

}
