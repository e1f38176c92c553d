package com.galnovex.common_content.request.user;

import com.galnovex.common.entity.BaseParam;

/**
 * One agent, by user id. HttpSerialize posts each field that is set.
 */
public class RequestAgentInfo extends BaseParam {

    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
