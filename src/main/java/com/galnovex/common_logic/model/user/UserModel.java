/*
 * Builds one request object per user or agent action, copies the arguments into it unchanged and
 * hands it with the listener to a BaseModel call. Reads (agent list, agent info, login, user info,
 * SMS codes) go through fetch. Registration goes through add, and the three reset actions go
 * through update. initDao names UserDao as the DAO. No state is kept between calls; each call
 * makes a new request.
 */
package com.galnovex.common_logic.model.user;

import com.galnovex.common.dao.BaseDao;
import com.galnovex.common.listener.IModelListener;
import com.galnovex.common.model.BaseModel;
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
import com.galnovex.common_logic.dao.user.UserDao;

/**
 * Users and agents over UserDao. The arguments of userRegister, resetForgetPwd and resetUserInfo
 * come in the order the screens pass them through UserLogic (AtyRegister, AtyFindPassword: phone,
 * SMS code, password; AtyUpdataMessage: mobile, e-mail, name).
 */
public class UserModel extends BaseModel {

    /** Which SMS code sendMessage asks for. */
    public enum SendMessageType {
        /**
         * sendMessage tests only for Register, so any other value, null included, asks for a
         * forgot-password code.
         */
        Register, ForgetPwd
    }

    public UserModel(String requestTag) {
        super(requestTag);
    }

    /**
     * The request carries no fields; paging goes to fetch as separate arguments, e.g. page 1 with
     * 20 per page is fetch(request, 1, 20, listener).
     */
    public void getAgentList(int pageNo, int pageSize, IModelListener listener) {
        fetch(new RequestAgentList(), pageNo, pageSize, listener);
    }

    public void getAgentInfo(String userId, IModelListener listener) {
        RequestAgentInfo param = new RequestAgentInfo();
        param.setUserId(userId);
        fetch(param, listener);
    }

    /**
     * Device and manufacturer values are sent beside the credentials; none is checked here.
     */
    public void userLogin(String phone, String password, String deviceCompanyId, String phoneManufacturer,
                          IModelListener listener) {
        RequestUserLogin param = new RequestUserLogin();
        param.setPhone(phone);
        param.setPassword(password);
        param.setDeviceCompanyId(deviceCompanyId);
        param.setPhoneManufacturer(phoneManufacturer);
        fetch(param, listener);
    }

    /**
     * The request carries no fields, so which user is read is left to fetch and UserDao.
     */
    public void getUserInfo(IModelListener listener) {
        fetch(new RequestUserInfo(), listener);
    }

    /**
     * Picks the request class by type and sets only the phone on it; both branches use fetch.
     */
    public void sendMessage(String phone, SendMessageType type, IModelListener listener) {
        if (type == SendMessageType.Register) {
            RequestUserRegisterSendMsg param = new RequestUserRegisterSendMsg();
            param.setPhone(phone);
            fetch(param, listener);
        } else {
            // Reached for ForgetPwd and also for a null type.
            RequestUserForgetPwdSendMsg param = new RequestUserForgetPwdSendMsg();
            param.setPhone(phone);
            fetch(param, listener);
        }
    }

    /**
     * The only call in this class that uses add; the code is sent as given and is not checked
     * against the one sendMessage asked for.
     */
    public void userRegister(String phone, String code, String password, IModelListener listener) {
        RequestUserRegister param = new RequestUserRegister();
        param.setPhone(phone);
        param.setCode(code);
        param.setPassword(password);
        add(param, listener);
    }

    public void resetForgetPwd(String phone, String code, String password, IModelListener listener) {
        RequestResetPwd param = new RequestResetPwd();
        param.setPhone(phone);
        param.setCode(code);
        param.setPassword(password);
        update(param, listener);
    }

    /**
     * The three passwords are passed as typed; whether newPwd equals repeatPwd is not compared
     * here.
     */
    public void resetPwdBySelf(String oldPwd, String newPwd, String repeatPwd, IModelListener listener) {
        RequestResetPwdBySelf param = new RequestResetPwdBySelf();
        param.setOldPwd(oldPwd);
        param.setNewPwd(newPwd);
        param.setRepeatPwd(repeatPwd);
        update(param, listener);
    }

    /**
     * All three fields are set even when null, so any partial update is decided beyond this class.
     */
    public void resetUserInfo(String mobile, String email, String name, IModelListener listener) {
        RequestResetUserInfo param = new RequestResetUserInfo();
        param.setMobile(mobile);
        param.setEmail(email);
        param.setName(name);
        update(param, listener);
    }

    @Override
    protected BaseDao initDao() {
        // Each call returns a new UserDao.
        return new UserDao();
    }
}
