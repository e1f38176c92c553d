/*
 * Shows the logged-in user's avatar, name, mobile number and email, and links to editing the
 * profile, changing the password and a close confirmation. init loads the profile right after
 * setup and finishes at once if UserConfig reports no login. The edit-profile screen is started
 * for a result, and onActivityResult copies the returned name, mobile number and email into the
 * text views, so the page refreshes without another request.
 */
package com.galnovex.ebroker.ui.activity.setting;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovex.common.config.UserConfig;
import com.galnovex.common.entity.ResponseData;
import com.galnovex.common.listener.ILogicListener;
import com.galnovex.common.util.ToastMng;
import com.galnovex.common_content.response.user.UserInfo;
import com.galnovex.common_logic.logic.user.UserLogic;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.ui.activity.EBrokerActivity;
import com.galnovex.ebroker.ui.dialog.IsCloseDialog;
import com.squareup.picasso.Picasso;

public class AtySetSetting extends EBrokerActivity {


    private ImageView iv_set_icon;

    private TextView tv_name;
    private TextView tv_mobile;
    private TextView tv_email;

    /**
     * Created in initData and used by requestUserInfo; cancelled and cleared in onDestroy.
     */
    private UserLogic mUserLogic;

    @Override protected int initResId() {
        return R.layout.activity_set_setting;
    }

    @Override protected void init() {
        initNavigation();
        initView();
        initData();
        initListener();

        // requestUserInfo runs last because it needs mUserLogic from initData and the views from
        // initView.
        requestUserInfo();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (mUserLogic != null) {
            mUserLogic.cancelRequest();
            mUserLogic = null;
        }
    }

    @Override protected boolean isShowStatus() {
        return true;
    }

    private void initNavigation() {
        showLeftBackButton();
        setTitleRes(R.string.user_setting);
        setTopStatusBackground(Color.parseColor("#00000000"));
    }

    private void initListener() {

    }

    private void initData() {
        mUserLogic = new UserLogic(REQUEST_TAG);
    }

    private void initView() {
        iv_set_icon = (ImageView) findViewById(R.id.iv_set_icon);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_mobile = (TextView) findViewById(R.id.tv_mobile);
        tv_email = (TextView) findViewById(R.id.tv_email);
    }

    public void itemClick(View view) {
        int vId = view.getId();
        // The dialog's submit callback finishes only this screen.
        if (vId == R.id.ll_is_close) {
            IsCloseDialog dialog = new IsCloseDialog(this);
            dialog.setLogoutDialogListener(new IsCloseDialog.LogoutDialogListener() {
                @Override public void onSubmitClicked() {
                    finish();
                }
            });
            dialog.show();

        } else if (vId == R.id.ll_updata_message) {
            Intent intentMessage = new Intent(this, AtyUpdataMessage.class);
            // Request code 1 is the only for-result launch here. AtyUpdatePassword is started
            // plainly, so its closing never reaches onActivityResult.
            startActivityForResult(intentMessage, 1);
        } else if (vId == R.id.ll_updata_password) {
            Intent intentPwd = new Intent(this, AtyUpdatePassword.class);
            startActivity(intentPwd);
        }
    }

    /**
     * 请求用户信息
     */
    private void requestUserInfo() {
        // Without a login the screen closes at once and no request is made.
        if (!UserConfig.getInstance().isLogin()) {
            finish();
        } else {
            showLoading();
            mUserLogic.getUserInfo(new ILogicListener() {
                @Override public void onSuccess(ResponseData data) {
                    hideLoading();
                    if (data.isSuccess()) {
                        UserInfo userInfo = (UserInfo) data.getData();
                        // An empty image URL uses the bundled user_header drawable. Otherwise
                        // Picasso loads the URL and shows user_header as a placeholder until the
                        // image arrives.
                        if (TextUtils.isEmpty(userInfo.getImage())) {
                            iv_set_icon.setImageResource(R.drawable.user_header);
                        } else {
                            Picasso.with(AtySetSetting.this)
                                   .load(userInfo.getImage())
                                   .placeholder(R.drawable.user_header)
                                   .into(iv_set_icon);
                        }
                        tv_name.setText(userInfo.getName());
                        tv_mobile.setText(userInfo.getMobile());
                        tv_email.setText(userInfo.getEmail());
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

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AtyUpdataMessage sets RESULT_OK with name, mobile and email extras only once it holds
        // user info. Otherwise Android's default cancelled result leaves the current texts
        // unchanged. requestCode is not checked.
        if (resultCode == RESULT_OK) {
            String name = data.getStringExtra("name");
            String mobile = data.getStringExtra("mobile");
            String email = data.getStringExtra("email");
            tv_name.setText(name);
            tv_mobile.setText(mobile);
            tv_email.setText(email);
        }
    }
}
