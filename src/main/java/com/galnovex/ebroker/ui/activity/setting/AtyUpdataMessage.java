/*
 * Edits the user's name, mobile number and email. On start it fetches the current profile and
 * fills the fields. Submitting, either through the done action on the email field or the ll_submit
 * item, validates the input, sends the new values and then shows what the server returned. The
 * last profile shown is kept in mUserInfo, and the overridden finish hands it back to the caller
 * as the activity result, which AtySetSetting uses to refresh its labels.
 */
package com.galnovex.ebroker.ui.activity.setting;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.galnovex.common.entity.ResponseData;
import com.galnovex.common.listener.ILogicListener;
import com.galnovex.common.util.StringUtils;
import com.galnovex.common.util.ToastMng;
import com.galnovex.common_content.response.user.UserInfo;
import com.galnovex.common_logic.logic.user.UserLogic;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.ui.activity.EBrokerActivity;

public class AtyUpdataMessage extends EBrokerActivity {

    private EditText et_name;
    private EditText et_mobile;
    private EditText et_email;

    /**
     * Created in initData and shared by the fetch and update requests; onDestroy cancels and
     * clears it.
     */
    private UserLogic mUserLogic;

    /**
     * The last profile successfully shown. It stays null until a fetch or update returns data, and
     * only finish reads it.
     */
    private UserInfo mUserInfo;

    @Override protected int initResId() {
        return R.layout.activity_updata_message;
    }

    @Override protected void init() {
        initNavigation();
        initView();
        initData();
        initListener();

        requestUserInfo();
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
        et_name = (EditText) findViewById(R.id.et_name);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        et_email = (EditText) findViewById(R.id.et_email);
    }

    private void initData() {
        mUserLogic = new UserLogic(REQUEST_TAG);
    }

    /**
     * 关闭时把当前用户信息作为结果返回
     */
    @Override public void finish() {
        // If nothing was loaded, no result is set and the caller gets Android's default cancelled
        // result. The extras come from mUserInfo, not the field contents, so edits that were never
        // saved are not returned.
        if (mUserInfo != null) {
            Intent intent = new Intent();
            intent.putExtra("name", mUserInfo.getName());
            intent.putExtra("mobile", mUserInfo.getMobile());
            intent.putExtra("email", mUserInfo.getEmail());
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    private void initListener() {
        // 姓名输入框监听事件
        et_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isHandled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // 姓名输入完成
                    isHandled = true;
                    // Consuming the next action moves focus from name to mobile; other actions
                    // return false and keep default handling.
                    et_mobile.requestFocus();
                }
                return isHandled;
            }
        });
        // 手机号输入框监听事件
        et_mobile.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isHandled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // 手机号输入完成
                    isHandled = true;
                    et_email.requestFocus();
                }
                return isHandled;
            }
        });
        // 邮箱输入框监听事件
        et_email.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isHandled = false;
                // Done on the email field is one of the two ways into updateUserInfo; the other is
                // the ll_submit item in itemClick.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // 邮箱输入完成
                    isHandled = true;
                    // 邮箱输入完成，发起更新
                    updateUserInfo();
                }
                return isHandled;
            }
        });
    }

    private void initNavigation() {
        setTitleRes(R.string.update_msg);
        showLeftBackButton();
        setTopStatusBackground(Color.parseColor("#00000000"));
    }

    public void itemClick(View view) {
        int vId = view.getId();
        if (vId == R.id.ll_submit){
            // Runs the same validation and request as the keyboard done action on the email field.
            updateUserInfo();
        }
    }

    /**
     * 请求用户信息
     */
    private void requestUserInfo() {
        showLoading();
        mUserLogic.getUserInfo(new ILogicListener() {
            @Override public void onSuccess(ResponseData data) {
                hideLoading();
                if (data.isSuccess()) {
                    UserInfo userInfo = (UserInfo) data.getData();
                    // showUserInfo both fills the fields and records mUserInfo, so a successful
                    // fetch alone is enough for finish to return a result.
                    showUserInfo(userInfo);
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

    /**
     * 发起用户信息更新请求
     */
    private void updateUserInfo() {
        final String mobile = et_mobile.getText().toString();
        final String name = et_name.getText().toString();
        final String email = et_email.getText().toString();

        // Only the first failing rule is reported, in the order name, mobile, email. For example,
        // name "Li", mobile "123" and an empty email produce user_mobile_error, and the email is
        // never checked. The email is checked only for being empty.
        if (TextUtils.isEmpty(name)) {
            ToastMng.toastShow(R.string.name_empty_error);
        } else if (!StringUtils.isMobileNO(mobile)) {
            ToastMng.toastShow(R.string.user_mobile_error);
        } else if (TextUtils.isEmpty(email)) {
            ToastMng.toastShow(R.string.email_empty_error);
        } else {
            // 显示加载动画
            showLoading();
            // The arguments go in the order mobile, email, name, which differs from the order in
            // which the fields are read.
            mUserLogic.resetUserInfo(mobile, email, name, new ILogicListener() {
                @Override public void onSuccess(ResponseData data) {
                    hideLoading();
                    if (data.isSuccess()) {
                        // On success the returned info replaces both the fields and mUserInfo. If
                        // getData is null, showUserInfo ignores it and the earlier values remain.
                        UserInfo userInfo = (UserInfo) data.getData();
                        showUserInfo(userInfo);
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

    /**
     * 显示个人信息
     */
    private void showUserInfo(UserInfo userInfo){
        // A null profile changes nothing, so an earlier mUserInfo and the current field texts are
        // kept.
        if (userInfo != null) {
            mUserInfo = userInfo;
            et_name.setText(userInfo.getName());
            et_mobile.setText(userInfo.getMobile());
            et_email.setText(userInfo.getEmail());
        }
    }

}
