package com.galnovex.common_content.request.user;

import com.galnovex.common.entity.BaseParam;

/**
 * The signed-in user's new password, with the old one. HttpSerialize posts each field that is set.
 */
public class RequestResetPwdBySelf extends BaseParam {

    private String oldPwd;
    private String newPwd;
    private String repeatPwd;

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public void setRepeatPwd(String repeatPwd) {
        this.repeatPwd = repeatPwd;
    }
}
