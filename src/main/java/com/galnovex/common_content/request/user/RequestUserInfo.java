/*
 * Empty BaseParam subclass that adds no fields of its own.
 */
package com.galnovex.common_content.request.user;

import com.galnovex.common.entity.BaseParam;

public class RequestUserInfo extends BaseParam {

}
