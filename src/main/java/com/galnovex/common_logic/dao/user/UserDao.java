/*
 * Account and agent data access over HTTP. initUrl registers ten endpoints by key, getOperatorId
 * maps each request class within its request type to one of those keys, and initSerialize binds
 * responses to UserInfo. Adding an endpoint means adding both a URL entry and a branch whose key
 * string matches it exactly.
 */
package com.galnovex.common_logic.dao.user;

import android.text.TextUtils;

import com.galnovex.common.dao.BaseDao;
import com.galnovex.common.dao.HttpDao;
import com.galnovex.common.serialize.ISerialize;
import com.galnovex.common_content.request.user.RequestAgentInfo;
import com.galnovex.common_content.request.user.RequestAgentList;
import com.galnovex.common_content.request.user.RequestResetPwd;
import com.galnovex.common_content.request.user.RequestResetPwdBySelf;
import com.galnovex.common_content.request.user.RequestResetUserInfo;
import com.galnovex.common_content.request.user.RequestUserForgetPwdSendMsg;
import com.galnovex.common_content.request.user.RequestUserInfo;
import com.galnovex.common_content.request.user.RequestUserLogin;
import com.galnovex.common_content.request.user.RequestUserRegister;
import com.galnovex.common_content.request.user.RequestUserRegisterSendMsg;
import com.galnovex.common_content.response.user.UserInfo;
import com.galnovex.common_logic.serialize.http.HttpSerialize;

import java.util.HashMap;
import java.util.Map;

public class UserDao extends HttpDao {
    @Override
    protected Map<String, String> initUrl() {
        Map<String, String> urls = new HashMap<>();
        urls.put("agent_list", "http://service.example/api.php/Agent/getAgentList");
        urls.put("agent_info", "http://service.example/api.php/Agent/getAgentInfo");
        urls.put("login", "http://service.example/api.php/HomeUser/login");
        urls.put("register", "http://service.example/api.php/HomeUser/register");
        urls.put("edit_pwd", "http://service.example/api.php/HomeUser/editPwd");
        urls.put("edit_pwd_by_self", "http://service.example/api.php/HomeUser/editPwdBySelf");
        urls.put("edit_user_info", "http://service.example/api.php/HomeUser/editUserInfo");
        urls.put("user_info", "http://service.example/api.php/HomeUser/getUserInfo");
        urls.put("register_send_msg", "http://service.example/api.php/HomeUser/registerSendMsg");
        urls.put("forget_pwd_msg", "http://service.example/api.php/HomeUser/forgetPwdSendMsg");
        return urls;
    }

    /**
     * The request type selects the group first, then the request class selects the key. A class
     * sent under the wrong type is therefore not matched: a RequestUserRegister sent as Fetch
     * finds no branch and falls back to super. Types without a case, and unmatched classes, also
     * leave id empty and reach the same fallback. A null type throws at the switch.
     */
    @Override
    protected String getOperatorId(Object requestData, BaseDao.RequestType type) {
        String id = "";
        switch (type) {
            // Login, user info and both SMS-code requests are routed as Fetch, not Add or Update,
            // so callers must send them with that type to reach their endpoints.
            case Fetch:
                if(requestData instanceof RequestAgentList) {
                    id = "agent_list";
                }else if(requestData instanceof RequestAgentInfo) {
                    id = "agent_info";
                }else if(requestData instanceof RequestUserLogin) {
                    id = "login";
                }else if(requestData instanceof RequestUserInfo){
                    id = "user_info";
                }else if(requestData instanceof RequestUserRegisterSendMsg){
                    id = "register_send_msg";
                }else if(requestData instanceof RequestUserForgetPwdSendMsg){
                    id = "forget_pwd_msg";
                }
                break;
            case Add:
                if(requestData instanceof RequestUserRegister) {
                    id = "register";
                }
                break;
            // Password changes come in two forms, RequestResetPwd and RequestResetPwdBySelf, each
            // with its own endpoint; profile edits go through RequestResetUserInfo.
            case Update:
                if(requestData instanceof RequestResetPwd) {
                    id = "edit_pwd";
                }else if(requestData instanceof RequestResetPwdBySelf){
                    id = "edit_pwd_by_self";
                }else if(requestData instanceof RequestResetUserInfo){
                    id = "edit_user_info";
                }
                break;
        }
        id = TextUtils.isEmpty(id) ? super.getOperatorId(requestData, type) : id;
        return id;
    }

    @Override
    protected ISerialize initSerialize() {
        return new HttpSerialize(UserInfo.class);
    }
}
