/*
 * Fronts user account operations over one UserModel shared by every call: agent listing and
 * details, login, verification message, registration, password resets and profile edits. The model
 * is created lazily, and each access through getUserModel sets its timeout to 5 before the call.
 * Any per-call timeout therefore has to be set after that access, and login is the only operation
 * that raises it, to 30.
 */
package com.galnovex.common_logic.logic.user;

import com.galnovex.common.listener.ILogicListener;
import com.galnovex.common.logic.BaseLogic;
import com.galnovex.common_logic.model.user.UserModel;

public class UserLogic extends BaseLogic {
    private UserModel userModel;

    /**
     * Resets the timeout to 5 on every call, not only when the model is created, so the value left
     * by userLogin does not carry over into the next request.
     */
    private UserModel getUserModel() {
        if (userModel == null) {
            userModel = new UserModel(requestTag);
        }
        userModel.setTimeOut(5);
        return userModel;
    }

    public UserLogic(String requestTag) {
        super(requestTag);
    }

    public void getAgentList(final int pageNo, final int pageSize, final ILogicListener listener) {
        getUserModel().getAgentList(pageNo,pageSize, getModelListener(listener));
    }
    public void getAgentInfo(final String userId, final ILogicListener listener) {
        getUserModel().getAgentInfo(userId, getModelListener(listener));
    }

    public void userLogin(final String phone, String password, final String deviceCompanyId,
                          final String phoneManufacturer, final ILogicListener listener) {
        // The model is fetched first and the timeout set afterwards; in the reverse order
        // getUserModel would overwrite 30 with 5.
        UserModel userModel = getUserModel();
        userModel.setTimeOut(30);
        userModel.userLogin(phone, password, deviceCompanyId, phoneManufacturer, getModelListener(listener));
    }

    public void sendMessage(final String phone, final UserModel.SendMessageType type, final ILogicListener listener) {
        getUserModel().sendMessage(phone, type, getModelListener(listener));
    }

    public void userRegister(final String phone, final String code, final String password, final ILogicListener listener) {
        getUserModel().userRegister(phone, code, password, getModelListener(listener));
    }

    public void resetForgetPwd(final String phone, final String code, final String password, final ILogicListener listener) {
        getUserModel().resetForgetPwd(phone, code, password, getModelListener(listener));
    }

    public void getUserInfo(final ILogicListener listener) {
        getUserModel().getUserInfo(getModelListener(listener));
    }

    public void resetPwdBySelf(final String oldPwd, final String newPwd, final String repeatPwd,
                               final ILogicListener listener) {
        getUserModel().resetPwdBySelf(oldPwd, newPwd, repeatPwd, getModelListener(listener));
    }

    public void resetUserInfo(final String mobile, final String email, final String name,
                              final ILogicListener listener) {
        getUserModel().resetUserInfo(mobile, email, name, getModelListener(listener));
    }


    @Override
    public void cancelRequest() {
        // The field stays null until one of the operations has run.
        if (userModel != null) {
            userModel.cancelRequest();
        }
    }
}
