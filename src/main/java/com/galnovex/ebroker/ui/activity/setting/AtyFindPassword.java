/*
 * Lets a user reset a forgotten password using a mobile number, a verification code and a new
 * password. init sets the screen up in a fixed order: views are looked up before listeners attach
 * to them, and mUserLogic is created before any tap can reach getCode or findPwd. The keyboard's
 * next action moves focus from name to code to password, and the done action on the password field
 * submits, as does the submit item through itemClick. Both requests show the loading indicator,
 * and every callback path hides it again before toasting a result.
 */
package com.galnovex.ebroker.ui.activity.setting;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.galnovex.common.entity.ResponseData;
import com.galnovex.common.listener.ILogicListener;
import com.galnovex.common.util.MD5Util;
import com.galnovex.common.util.StringUtils;
import com.galnovex.common.util.ToastMng;
import com.galnovex.common_logic.logic.user.UserLogic;
import com.galnovex.common_logic.model.user.UserModel;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.ui.activity.EBrokerActivity;

public class AtyFindPassword extends EBrokerActivity {

    private EditText et_name;
    private EditText et_pwd;
    private EditText et_code;

    private TextView tv_get_code;

    /**
     * Created in initData, shared by getCode and findPwd, and cancelled and cleared in onDestroy.
     */
    private UserLogic mUserLogic;

    @Override protected int initResId() {
        return R.layout.activity_find_password;
    }

    @Override protected void init() {
        initNavigation();
        initView();
        initData();
        initListener();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding requests on this screen's logic object and drops the reference; with
        // the null check, a destroy that finds no logic object does nothing.
        if (mUserLogic != null) {
            mUserLogic.cancelRequest();
            mUserLogic = null;
        }
    }

    @Override protected boolean isShowStatus() {
        return true;
    }

    /**
     * view 初始化方法
     */
    private void initView() {
        et_name = (EditText) findViewById(R.id.et_name);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        et_code = (EditText) findViewById(R.id.et_code);
        tv_get_code = (TextView) findViewById(R.id.tv_get_code);
    }

    /**
     * 数据初始化方法
     */
    private void initData() {
        mUserLogic = new UserLogic(REQUEST_TAG);
    }

    /**
     * 监听初始化方法
     */
    private void initListener() {
        // 用户名输入框监听事件
        et_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isHandled = false;
                // Returning true only for IME_ACTION_NEXT consumes that action, so focus goes to
                // the code field rather than the default next view; any other action returns false
                // and the system handles it as usual.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // 用户名输入完成
                    isHandled = true;
                    // 用户名输入完成，焦点自动跳转到验证码
                    et_code.requestFocus();
                }
                return isHandled;
            }
        });
        // 验证码输入框监听事件
        et_code.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isHandled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // 验证码输入完成
                    isHandled = true;
                    // 验证码输入完成，焦点自动跳转到密码输入
                    et_pwd.requestFocus();
                }
                return isHandled;
            }
        });
        // 密码输入框监听事件
        et_pwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isHandled = false;
                // Only the done action submits. Pressing done with the password "12345" still runs
                // findPwd, which then stops at its length check.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // 密码输入完成
                    isHandled = true;
                    // 密码输入完成，发起找回密码
                    findPwd();
                }
                return isHandled;
            }
        });
        tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                getCode();
            }
        });
    }

    /**
     * 标题栏初始化方法
     */
    private void initNavigation() {
        showLeftBackButton();
        setTitleRes(R.string.find_password);
        // The colour string has a zero alpha byte, so the status background is fully transparent.
        setTopStatusBackground(Color.parseColor("#00000000"));
    }

    /**
     * Dispatches on the clicked view's id. Only ll_is_find_pwd_submit is handled, and it runs the
     * same findPwd as the keyboard done action; any other id is ignored.
     */
    public void itemClick(View view) {
        int vId = view.getId();
        if (vId == R.id.ll_is_find_pwd_submit){
            findPwd();
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // 获取输入框内容
        String name = et_name.getText().toString();
        // The number is checked before the loading indicator appears, so an entry that fails
        // isMobileNO never starts a request. The code field is not read here because sending needs
        // only the number.
        if (!StringUtils.isMobileNO(name)) {
            ToastMng.toastShow(R.string.user_mobile_error);
        } else {
            // 显示加载动画
            showLoading();
            // ForgetPwd selects which kind of message is requested for this number. A reply with
            // isSuccess false shows the response's own message text, while onError shows the
            // generic request_error text and ignores msg.
            mUserLogic.sendMessage(name, UserModel.SendMessageType.ForgetPwd, new ILogicListener() {
                @Override public void onSuccess(ResponseData data) {
                    hideLoading();
                    if (data.isSuccess()) {
                        ToastMng.toastShow(R.string.message_send_success);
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
     * 找回密码方法
     */
    private void findPwd() {
        // 获取输入框内容
        String name = et_name.getText().toString();
        // Checks run in a fixed order and stop at the first failure, each with its own toast: the
        // number, then an empty code, then an empty password, then the length. For example, the
        // password "123456" passes and "12345" gets pwd_length_error.
        if (!StringUtils.isMobileNO(name)) {
            ToastMng.toastShow(R.string.user_mobile_error);
        } else {
            String code = et_code.getText().toString();
            String pwd = et_pwd.getText().toString();
            if (TextUtils.isEmpty(code)) {
                ToastMng.toastShow(R.string.code_empty_error);
            } else if (TextUtils.isEmpty(pwd)) {
                ToastMng.toastShow(R.string.pwd_empty_error);
            } else if (pwd.length() < 6) {
                ToastMng.toastShow(R.string.pwd_length_error);
            } else {
                // 显示加载动画
                showLoading();
                // The password is passed through MD5Util.MD5, not as typed. On success the screen
                // closes with finish; on a rejected reply it stays open with the fields intact so
                // the user can correct them.
                mUserLogic.resetForgetPwd(name, code, MD5Util.MD5(pwd), new ILogicListener() {
                    @Override public void onSuccess(ResponseData data) {
                        hideLoading();
                        if (data.isSuccess()) {
                            ToastMng.toastShow(R.string.find_pwd_success);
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



}
