package com.galnovex.common_content.request.user;

import com.galnovex.common.entity.BaseParam;

/**
 * Asks for the SMS code that resets the password of a phone number. HttpSerialize posts each field that is set.
 */
public class RequestUserForgetPwdSendMsg extends BaseParam {

    private String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
