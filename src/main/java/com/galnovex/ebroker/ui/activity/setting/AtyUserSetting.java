/*
 * Shows a profile page, either for the signed-in user or for an agent whose id arrives as the
 * "userId" intent extra. An empty or missing extra selects self mode, which shows the close row;
 * an agent id shows the contact row instead. init() finds the views, reads the extra, creates the
 * UserLogic and the list adapter, attaches the listeners, and then requests the profile. A
 * successful response stores userInfo, which fills the header and the project list. The contact,
 * phone and email actions read that same userInfo and do nothing until it is loaded.
 */
package com.galnovex.ebroker.ui.activity.setting;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galnovex.common.entity.ResponseData;
import com.galnovex.common.listener.IAdapterItemClickListener;
import com.galnovex.common.listener.ILogicListener;
import com.galnovex.common.util.ToastMng;
import com.galnovex.common_content.response.building.BuildingInfo;
import com.galnovex.common_content.response.user.UserInfo;
import com.galnovex.common_logic.logic.user.UserLogic;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.adapter.UserSettingListAdapter;
import com.galnovex.ebroker.ui.activity.EBrokerActivity;
import com.galnovex.ebroker.ui.activity.building.AtyProjectDetail;
import com.galnovex.ebroker.ui.dialog.IsCloseDialog;
import com.galnovex.ebroker.util.IntentUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 用户设置（我的模块）
 */
public class AtyUserSetting extends EBrokerActivity {

    private LinearLayout isClose;
    private ListView proListView;
    private LinearLayout ll_contact;
    private UserSettingListAdapter buildingListAdapter;
    /**
     * Read from the "userId" extra; null or empty means the page shows the signed-in user's own
     * settings.
     */
    private String agentUserId;
    /**
     * Stays null until a response reports success, and all click handlers check it before use.
     */
    private UserInfo userInfo;
    private UserLogic userLogic;
    private ImageView iv_icon;

    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_email;
    private TextView tv_project_count;

    @Override
    protected int initResId() {
        return R.layout.activity_user_setting;
    }

    @Override
    protected boolean isShowStatus() {
        return true;
    }

    @Override
    protected void init() {
        initNavigation();
        initView();
        initData();
        initListener();
        requestUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests made under REQUEST_TAG, and clears the field so that a second pass does
        // not cancel again.
        if (userLogic != null) {
            userLogic.cancelRequest();
            userLogic = null;
        }
    }

    /**
     * 初始化导航
     */
    private void initNavigation() {
        setTitleRes(R.string.user_setting);
        showLeftBackButton();
        // "#00000000" has alpha zero, so the status bar area is fully transparent on this page.
        setTopStatusBackground(Color.parseColor("#00000000"));
    }

    private void initListener() {
        isClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's submit callback only finishes this activity; dismissing the dialog
                // any other way leaves the page open.
                IsCloseDialog dialog = new IsCloseDialog(AtyUserSetting.this);
                dialog.setLogoutDialogListener(new IsCloseDialog.LogoutDialogListener() {
                    @Override
                    public void onSubmitClicked() {
                        finish();
                    }
                });
                dialog.show();
            }
        });

        ll_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a chat with the displayed user's id, and is ignored while the profile has
                // not loaded.
                if (userInfo != null) {
                    IntentUtil.goToChatActivity(AtyUserSetting.this, userInfo.getId());
                }
            }
        });

        buildingListAdapter.setItemClickListener(new IAdapterItemClickListener() {
            @Override
            public void onItemClicked(Object object) {
                // Items that are not BuildingInfo are ignored; the project type, bud_id and
                // db_source go to AtyProjectDetail under the keys projectType, budId and dbSource.
                if (object != null && object instanceof BuildingInfo) {
                    BuildingInfo buildingInfo = (BuildingInfo) object;
                    Intent intent = new Intent(AtyUserSetting.this, AtyProjectDetail.class);
                    intent.putExtra("projectType", buildingInfo.getProject_type());
                    intent.putExtra("budId", buildingInfo.getBud_id());
                    intent.putExtra("dbSource", buildingInfo.getDb_source());
                    startActivity(intent);
                }

            }
        });
    }

    private void initData() {
        agentUserId = getIntent().getStringExtra("userId");
        // Only one of the two rows is made visible here, and the other keeps whatever visibility
        // the layout gives it.
        if (isSelfSetting()) {
            isClose.setVisibility(View.VISIBLE);
        } else {
            ll_contact.setVisibility(View.VISIBLE);
        }
        // The logic object is tagged with REQUEST_TAG so that cancelRequest in onDestroy can
        // target its calls.
        userLogic = new UserLogic(REQUEST_TAG);
        // The adapter starts with an empty list and is filled later by showUserInfo.
        buildingListAdapter = new UserSettingListAdapter(this, new ArrayList<BuildingInfo>());
        proListView.setAdapter(buildingListAdapter);
    }

    private void initView() {
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        proListView = (ListView) findViewById(R.id.lv_project_setting);
        isClose = (LinearLayout) findViewById(R.id.ll_setting_close);
        ll_contact = (LinearLayout) findViewById(R.id.ll_contact);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_email = (TextView) findViewById(R.id.tv_email);
        tv_project_count = (TextView) findViewById(R.id.tv_project_count);
    }

    private void requestUserInfo() {
        // The loading indicator is shown once, and each success and error callback below hides it
        // before doing anything else.
        showLoading();
        if (isSelfSetting()) {
            userLogic.getUserInfo(new ILogicListener() {
                @Override
                public void onSuccess(ResponseData responseData) {
                    hideLoading();
                    // A reply that arrives but is not marked successful only shows the server's
                    // message, and any earlier userInfo is kept.
                    if (responseData.isSuccess()) {
                        userInfo = (UserInfo) responseData.getData();
                        showUserInfo();
                    } else {
                        ToastMng.toastShow(responseData.getMsg());
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    hideLoading();
                    ToastMng.toastShow(R.string.request_error);
                }
            });
        } else {
            // The agent path fetches by agentUserId and handles the reply exactly like the self
            // path.
            userLogic.getAgentInfo(agentUserId, new ILogicListener() {
                @Override
                public void onSuccess(ResponseData responseData) {
                    hideLoading();
                    if (responseData.isSuccess()) {
                        userInfo = (UserInfo) responseData.getData();
                        showUserInfo();
                    } else {
                        ToastMng.toastShow(responseData.getMsg());
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    hideLoading();
                    ToastMng.toastShow(R.string.request_error);
                }
            });
        }

    }

    private void showUserInfo() {
        // A successful response with no data leaves every view unchanged.
        if (userInfo != null) {
            Picasso.with(this)
                    .load(userInfo.getImage())
                    .placeholder(R.drawable.user_header)
                    .into(iv_icon);

            tv_name.setText(userInfo.getName());
            tv_phone.setText(userInfo.getMobile());
            tv_email.setText(userInfo.getEmail());

            // The count is the list size put into the agent_project format: with 3 projects the
            // text is built from "3", and a null list gives "0" without touching the adapter, so
            // it keeps any earlier items.
            if (userInfo.getProject() != null) {
                buildingListAdapter.updateData(userInfo.getProject());
                buildingListAdapter.notifyDataSetChanged();
                tv_project_count.setText(String.format(getString(R.string.agent_project), userInfo.getProject().size() + ""));
            } else {
                tv_project_count.setText(String.format(getString(R.string.agent_project), "0"));
            }

        }

    }

    private boolean isSelfSetting() {
        // TextUtils.isEmpty is true for both null and "", so a missing extra and an empty one both
        // mean self mode.
        return TextUtils.isEmpty(agentUserId);
    }

    /**
     * 拨打电话或发送邮件
     */
    public void itemClick(View view) {
        // Phone and email rows act only once userInfo is loaded, and any other view id falls
        // through with no action.
        switch (view.getId()) {

            case R.id.ll_phone:
                if (userInfo != null) {
                    IntentUtil.goToPhoneActivity(AtyUserSetting.this, userInfo.getMobile());
                }
                break;
            case R.id.ll_email:
                if (userInfo != null) {
                    IntentUtil.sendEmail(AtyUserSetting.this, userInfo.getEmail());
                }
                break;
        }
    }
}
