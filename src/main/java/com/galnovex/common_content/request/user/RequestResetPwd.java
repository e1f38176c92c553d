package com.galnovex.common_content.request.user;

import com.galnovex.common.entity.BaseParam;

/**
 * A new password for a phone number, with the SMS code sent to it. HttpSerialize posts each field that is set.
 */
public class RequestResetPwd extends BaseParam {

    private String phone;
    private String password;
    private String code;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
