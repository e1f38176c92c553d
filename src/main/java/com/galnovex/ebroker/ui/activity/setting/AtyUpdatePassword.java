/*
 * Changes the logged-in user's password, given the old password and the new one entered twice.
 * Only the ll_edit_pwd item submits, since no keyboard actions are wired on this screen.
 * Validation runs locally before any request, and a successful reset closes the screen.
 */
package com.galnovex.ebroker.ui.activity.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.galnovex.common.entity.ResponseData;
import com.galnovex.common.listener.ILogicListener;
import com.galnovex.common.util.ToastMng;
import com.galnovex.common_logic.logic.user.UserLogic;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.ui.activity.EBrokerActivity;

public class AtyUpdatePassword extends EBrokerActivity{

    private EditText et_old_password;
    private EditText et_new_pwd;
    private EditText et_repeat_pwd;

    /**
     * Created in initData and used only by submitEditPwd; onDestroy cancels it and sets it to
     * null.
     */
    private UserLogic mUserLogic;

    @Override protected int initResId() {
        return R.layout.activity_updata_password;
    }

    @Override protected void init() {
        initNavigation();
        initView();
        initData();
    }

    @Override protected boolean isShowStatus() {
        return true;
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (mUserLogic != null) {
            mUserLogic.cancelRequest();
            mUserLogic = null;
        }
    }

    private void initView() {
        et_old_password = (EditText) findViewById(R.id.et_old_password);
        et_new_pwd = (EditText) findViewById(R.id.et_new_pwd);
        et_repeat_pwd = (EditText) findViewById(R.id.et_repeat_pwd);
    }

    private void initData() {
        mUserLogic = new UserLogic(REQUEST_TAG);
    }

    private void initNavigation() {
        showLeftBackButton();
        // Unlike the other settings screens, this one sets no transparent status background.
        setTitleRes(R.string.update_pwd);
    }


    public void itemClick(View view){
        int vId = view.getId();
        if (vId == R.id.ll_edit_pwd){
            submitEditPwd();
        }
    }

    private void submitEditPwd() {
        String oldPwd = et_old_password.getText().toString();
        String newPwd = et_new_pwd.getText().toString();
        String repeatPwd = et_repeat_pwd.getText().toString();
        // Checks stop at the first failure: any empty field, then a new password under 6
        // characters, then a mismatch. For example, new "abcdef" with repeat "abcdeg" passes the
        // length check but gets pwd_not_same. The old password's length is not checked.
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(repeatPwd)) {
            ToastMng.toastShow(R.string.edit_pwd_empty);
        } else if (newPwd.length() < 6) {
            ToastMng.toastShow(R.string.pwd_length_error);
        } else if (!newPwd.equals(repeatPwd)) {
            ToastMng.toastShow(R.string.pwd_not_same);
        } else {
            // 显示加载动画
            showLoading();
            // All three values are passed as typed. Success toasts and finishes, while a rejected
            // reply toasts its message and leaves the input in place for another try.
            mUserLogic.resetPwdBySelf(oldPwd, newPwd, repeatPwd, new ILogicListener() {
                @Override public void onSuccess(ResponseData data) {
                    hideLoading();
                    if (data.isSuccess()) {
                        ToastMng.toastShow(R.string.pwd_reset_success);
                        finish();
                    } else {
                        ToastMng.toastShow(data.getMsg());
                    }
                }

                @Override public void onError(String msg) {
                    hideLoading();
                    ToastMng.toastShow(R.string.request_error);
                }
            });
        }
    }

}
