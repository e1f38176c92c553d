package com.galnovex.common_content.request.user;

import com.galnovex.common.entity.BaseParam;

/**
 * The signed-in user's new mobile number, e-mail and name. HttpSerialize posts each field that is set.
 */
public class RequestResetUserInfo extends BaseParam {

    private String mobile;
    private String email;
    private String name;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }
}
