/*
 * Shows a phone-and-password login screen and submits the credentials to DataModule. init(),
 * called through the base activity, wires navigation, then views, then listeners. The login button
 * and the keyboard go action both lead to loadingLoad(). loadingLoad() rejects empty fields, sends
 * a lowercase MD5 digest of the password in a progress-dialog task, and closes the screen on
 * success. The running task is kept in a field so that onDestroy can cancel it.
 */
package com.galnovex.ebroker.ui.activity.setting;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovex.common.util.MD5Util;
import com.galnovex.common.util.ToastMng;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.info.UserInfo;
import com.galnovex.ebroker.ui.activity.EBrokerActivity;
import com.galnovex.ebroker.util.task.ProgressDialogTask;

/**
 * 客户登录页面和合作方登录页面
 */
public class AtyUserLoading extends EBrokerActivity implements View.OnClickListener {
    private EditText phoneEdit;
    private EditText pwdEdit;
    private TextView tvFactoryPerson;
    private TextView loginBtn;
    private LinearLayout ll_PersonName;
    private LinearLayout ll_First;
    private LinearLayout ll_Second;
    /**
     * Holds only the most recent login task, because each call to loadingLoad replaces it;
     * onDestroy reads it to cancel a login still in flight.
     */
    private ProgressDialogTask<Void, Void, UserInfo> loginTask;
    private boolean isVIP;

    public void setIsVIP(boolean isVIP) {
        this.isVIP = isVIP;
    }

    /**
     * Must run before initListener, because the editor listeners are attached to the fields
     * assigned here.
     */
    private void initView() {
        phoneEdit = (EditText) findViewById(R.id.edit_phone);
        pwdEdit = (EditText) findViewById(R.id.edit_password);
        loginBtn = (TextView) findViewById(R.id.login);
        loginBtn.setOnClickListener(this);
    }

    private void initListener() {
        phoneEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = false;
                // Only the next action on the phone field is consumed; it moves focus to the
                // password field, and any other action returns false so the default handling still
                // applies.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    pwdEdit.requestFocus();
                    result = true;
                }
                return result;
            }
        });

        pwdEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = false;
                // The go action on the password field starts the same login path as the button, so
                // both inputs share one validation and request flow.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    loadingLoad();
                    result = true;
                }
                return result;
            }
        });


    }

    @Override
    protected int initResId() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean isShowStatus() {
        return true;
    }

    @Override
    protected void init() {
        initNavigation();
        initView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A task that has finished, or a login that was never started (null), needs no cancel.
        if (loginTask != null && loginTask.isRunning()) {
            loginTask.cancel(true);
        }
    }

    private void initNavigation() {
        setTitleRes(R.string.user_loading);
        showLeftBackButton();
        setTopStatusBackground(getResources().getColor(R.color.colorPrimaryDark));
    }

    public void itemClick(View view) {

    }

    private void loadingLoad() {
        final String phone = phoneEdit.getText().toString();
        final String pwd = pwdEdit.getText().toString();
        // TextUtils.isEmpty only rejects "" here, so a value of spaces such as "  " passes and is
        // submitted.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
            ToastMng.toastShow(R.string.name_or_pwd_empty);
        } else {
            // The password is sent as its MD5 digest in lowercase hex, never as plain text; the
            // third login argument is false here, while the employee screen passes true.
            final String pwdMd5 = MD5Util.MD5(pwd).toLowerCase();
            loginTask = new ProgressDialogTask<Void, Void, UserInfo>(this) {

                @Override
                protected void onStart() {
                    super.onStart();
                    showIndeterminate("正在登录");
                }

                @Override
                protected UserInfo doTask(Void... param) throws Exception {
                    return DataModule.instance().login(phone, pwdMd5, false);
                }

                @Override
                protected void onSuccess(UserInfo user) {
                    super.onSuccess(user);
                    ToastMng.toastShow(R.string.login_success);
                    // Closing only on success leaves the typed values in place after a request
                    // error, so the user can retry.
                    AtyUserLoading.this.finish();
                }

                @Override
                protected void onException(Exception e) {
                    super.onException(e);
                    ToastMng.toastShow(R.string.request_error);
                }
            };
            loginTask.executeOnDefaultThreadPool();
        }
    }

    private void factoryPersonSetting() {
        setTitleRes(R.string.user_loading_factory);
        tvFactoryPerson.setText(getResources().getString(R.string.user_loading_true));
        loginBtn.setVisibility(View.GONE);
        ll_First.setVisibility(View.GONE);
        ll_Second.setVisibility(View.GONE);
        phoneEdit.setHint(R.string.user_company_loading_name_hint);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll_PersonName.getLayoutParams();
        lp.topMargin = getResources().getDimensionPixelOffset(R.dimen.px67);
        ll_PersonName.setLayoutParams(lp);
    }

    @Override
    public void onClick(View v) {
        // Only the login view id starts a login; other ids that are routed here are ignored.
        switch (v.getId()) {
            case R.id.login:
                loadingLoad();
                break;
            default:
                break;
        }
    }
}
