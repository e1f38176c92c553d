/*
 * Settings screen that shows the cache size and app version, clears caches, shares the app, opens
 * the terms and privacy pages, picks a language, and handles logout and account deletion. Each
 * tappable view routes through one onClick switch. Logout and deletion each go through a
 * confirmation TipDialog that is built on first use and then reused. A confirmed action first
 * signs out of the single-account sign-in client, and only then clears local login state and opens
 * the login screen. Both dialogs are dismissed in onPause.
 */
package com.galnovex.ebroker.ui.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.data.CacheManager;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.AccountType;
import com.galnovex.ebroker.data.entity.DeleteAccountBody;
import com.galnovex.ebroker.data.prefs.LoginPrefs;
import com.galnovex.ebroker.ui.TipDialog;
import com.galnovex.ebroker.ui.activity.common.WebActivity;
import com.galnovex.ebroker.ui.activity.user.LoginActivity;
import com.galnovex.ebroker.ui.dialog.ShareDialog;
import com.galnovex.ebroker.ui.fragment.LanguageDialogFragment;
import com.galnovex.ebroker.util.DataCleanManager;
import com.galnovex.ebroker.util.LogUtils;
import com.galnovex.ebroker.util.NavHelper;
import com.galnovex.ebroker.util.ShareUtils;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The instrumentation calls in the click, touch, key and lifecycle methods wrap the normal
 * framework behaviour, and each override still calls its super method.
 */
@NBSInstrumented
public class SettingsActivity extends BaseActivity implements View.OnClickListener, ShareDialog.Share {

    private Toolbar appBar;
    private TextView tvCacheSize;
    private LinearLayout llClearCache, llDeleteAccount;
    private TextView tvShare, tvService,tvServicePrivacy,tvLanguage;
    private TextView tvLogout;
    /**
     * Logout confirmation dialog, created lazily by showDialog and kept for later taps.
     */
    private TipDialog dialog;
    /**
     * Account deletion confirmation dialog, created lazily by showDeleteAccountDialog and kept in
     * the same way as dialog.
     */
    private TipDialog deleteDialog;

    /**
     * Callers start the screen with this intent; it carries no extras.
     */
    public static Intent actionView(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    /**
     * Callback from the share dialog. The type code chooses the share target, and every branch
     * sends the same title, text, icon and link. A type outside 1 to 4 does nothing.
     */
    @Override
    public void share(int type) {
        // The shared link is built on the shared page prefix, the same base the terms and privacy
        // pages use.
        String url = DataModule.share_page_prefix + "public/share/shareApp.html";
        switch (type){
            case 1://微信
                ShareUtils.shareShare(SHARE_MEDIA.WEIXIN, SettingsActivity.this, "我正在使用“1代理”，推荐给你","写字楼大小事，尽在1代理",
                        "https://files.example:8013/attachFile/app/logo_app108.png", url);
                break;
            case 2://朋友圈
                ShareUtils.shareShare(SHARE_MEDIA.WEIXIN_CIRCLE, SettingsActivity.this, "我正在使用“1代理”，推荐给你","写字楼大小事，尽在1代理",
                        "https://files.example:8013/attachFile/app/logo_app108.png", url);
                break;
            case 3:
                ShareUtils.shareShare(SHARE_MEDIA.EMAIL, SettingsActivity.this, "我正在使用“1代理”，推荐给你","写字楼大小事，尽在1代理",
                        "https://files.example:8013/attachFile/app/logo_app108.png", url);
                break;
            case 4://whatsapp
                ShareUtils.shareShare(SHARE_MEDIA.WHATSAPP, SettingsActivity.this, "我正在使用“1代理”，推荐给你","写字楼大小事，尽在1代理",
                        "https://files.example:8013/attachFile/app/logo_app108.png", url);
                break;
            default:break;
        }
    }

    /**
     * Only opens the picker; the chosen target comes back later through share(int).
     */
    private void share(){
        shareDialog.show(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        initView();
        NavHelper.setupToolbarNav(this, appBar);
        // Registers this activity as the picker's callback, so share(int) receives the selection.
        shareDialog.setShare(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Looks up the views, shows or hides rows by region, account type and login state, wires every
     * click to this activity, and fills in the current cache size.
     */
    private void initView() {
        appBar = findViewById(R.id.app_toolbar);
        tvCacheSize = findViewById(R.id.tv_cahce_size);
        llClearCache = findViewById(R.id.ll_clear_cahce);
        tvShare = findViewById(R.id.tv_tofriend);
        tvService = findViewById(R.id.tv_service);
        tvServicePrivacy = findViewById(R.id.tv_service_privacy);
        tvLanguage = findViewById(R.id.tv_langage);
        TextView tvVersionCode = findViewById(R.id.tv_version_code);
        // Shows the versionName from packageCode, or just "V " when the package lookup fails.
        tvVersionCode.setText("V " + packageCode());

        // The language row is hidden in HK mode. It keeps its click listener, but a hidden view
        // gets no taps.
        if (DataModule.instance().isHK()) {
            tvLanguage.setVisibility(View.GONE);
        }

        llDeleteAccount = findViewById(R.id.ll_delete_account);
        // Reads the stored login user's accountType. Employee accounts cannot delete themselves,
        // so the row is hidden only for them.
        if (LoginPrefs.getInstance().getLoginUser().accountType== AccountType.EMPLOYEE){
            llDeleteAccount.setVisibility(View.GONE);
        }else {
            llDeleteAccount.setVisibility(View.VISIBLE);
        }

        tvLogout = findViewById(R.id.tv_logout);
        tvLogout.setOnClickListener(this);
        // Without a login there is nothing to log out of, so the logout entry is hidden.
        if (!DataModule.hasLogin()) {
            tvLogout.setVisibility(View.GONE);
        }
        llClearCache.setOnClickListener(this);
        llDeleteAccount.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvService.setOnClickListener(this);
        tvServicePrivacy.setOnClickListener(this);
        tvLanguage.setOnClickListener(this);
        tvCacheSize.setText(DataCleanManager.getTotalCacheSize(this));
    }

    /**
     * Gets the version name from PackageManager for this package. If the lookup throws
     * NameNotFoundException, it logs the stack trace and returns the empty string.
     */
    private String packageCode() {
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo;
        String versionName = "";
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Dispatches on the clicked view's id; an id with no case does nothing. The enter and exit
     * instrumentation calls bracket each branch.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        switch (v.getId()) {
            case R.id.tv_logout:
                showDialog();
                break;
            case R.id.ll_clear_cahce:
                // Clears the on-disk caches and then the in-memory CacheManager, then reads the
                // size again so the label shows the new total.
                DataCleanManager.clearAllCache(this);
                CacheManager.getInstance().clear();
                Toaster.show(this,getString(R.string.Clear_success));
                tvCacheSize.setText(DataCleanManager.getTotalCacheSize(this));
                break;
            case R.id.ll_delete_account:
                showDeleteAccountDialog();
                break;
            case R.id.tv_tofriend:
                share();
                break;
            case R.id.tv_service:
                startActivity(WebActivity.actionView(this, DataModule.share_page_prefix+"public/html/setting/service.html","用户协议"));
                break;
            case R.id.tv_service_privacy:
                startActivity(WebActivity.actionView(this, DataModule.share_page_prefix+"public/html/setting/privacy.html","隐私政策"));
                break;
            case R.id.tv_langage:
                // Shows the language picker with the framework fragment manager, under a fixed
                // tag.
                LanguageDialogFragment.getInstance(this).show(getFragmentManager(),
                        "LanguageDialogFragment");
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * A dialog left showing would stay tied to the window after the activity leaves the
     * foreground, so both are closed here.
     */
    @Override
    protected void onPause() {
        super.onPause();
        releaseDialog();
    }

    /**
     * Each dialog is checked for null because it may not have been created yet, and dismiss is
     * called only while it is showing.
     */
    private void releaseDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
    }

    /**
     * Builds the logout confirmation on the first call with no title and centred text. On later
     * calls it only shows the existing dialog again.
     */
    private void showDialog(){
        if (dialog == null){
            dialog = new TipDialog(this);
            dialog.setMessage(getString(R.string.Confirm_log_out));
            dialog.setRightBtnText(getString(R.string.yes));
            dialog.setLeftBtnText(getString(R.string.no));
            dialog.setTextGravity(Gravity.CENTER);
            dialog.hideTitleText();
            dialog.setOnCancelListener((View.OnClickListener) v -> {
                NBSActionInstrumentation.onClickEventEnter(v);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            });
            dialog.setOnSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    // Local logout happens only inside the sign-out callback, so it waits for the
                    // sign-in client to answer.
                    DataModule.mSingleAccountApp.signOut(new ISingleAccountPublicClientApplication.SignOutCallback() {
                        @Override
                        public void onSignOut() {
                            logout();
                        }
                        @Override
                        public void onError(@NonNull MsalException exception) {
                            LogUtils.i(exception.getMessage());
                            if (LoginPrefs.getInstance().getLoginUser().accountType!= AccountType.EMPLOYEE){
                                logout();
                            }
                        }
                    });
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        dialog.show();
    }

    /**
     * Clears the session through DataModule and opens the login screen, then wipes the stored
     * login state and calls updateFirst. In HK mode this activity is not finished, so it stays
     * under the login screen in the back stack. deleteAccount's onSuccess repeats the same steps.
     */
    private void logout(){
        DataModule.instance().logout();
        startActivity(LoginActivity.actionView1(SettingsActivity.this));
        LoginPrefs.getInstance().clearLoginState();
        LoginPrefs.getInstance().updateFirst();
        if (!DataModule.instance().isHK()){
            SettingsActivity.this.finish();
        }
    }

    /**
     * Builds the account deletion confirmation the same way as showDialog, but this one keeps its
     * title and shows a warning message.
     */
    private void showDeleteAccountDialog(){
        if (deleteDialog == null){
            deleteDialog = new TipDialog(this);
            deleteDialog.setTitleText(getString(R.string.is_delete_account));
            deleteDialog.setMessage(getString(R.string.delete_account_tip));
            deleteDialog.setRightBtnText(getString(R.string.yes));
            deleteDialog.setLeftBtnText(getString(R.string.no));
            deleteDialog.setTextGravity(Gravity.CENTER);
            deleteDialog.setOnCancelListener((View.OnClickListener) v -> {
                NBSActionInstrumentation.onClickEventEnter(v);
                deleteDialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            });
            deleteDialog.setOnSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    // Sign-out comes before the delete request. Unlike logout, deletion goes ahead
                    // whether sign-out succeeds or fails.
                    DataModule.mSingleAccountApp.signOut(new ISingleAccountPublicClientApplication.SignOutCallback() {
                        @Override
                        public void onSignOut() {
                            deleteAccount();
                        }
                        @Override
                        public void onError(@NonNull MsalException exception) {
                            LogUtils.i(exception.getMessage());
                            deleteAccount();
                        }
                    });
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        deleteDialog.show();
    }

    /**
     * Sends the delete request through a progress-dialog task. onStart shows an indeterminate
     * progress message, doTask makes the request, and onSuccess or onException handles the result.
     * The task is started with executeOnDefaultThreadPool.
     */
    private void deleteAccount(){
        new ProgressDialogTask<Void, Void, String>(this) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(context.getString(R.string.is_the_delete_account));
            }
            @Override
            protected String doTask(Void... voids) throws Exception {
                DeleteAccountBody body = new DeleteAccountBody();
                return DataModule.instance().deleteAccount(body);
            }
            @Override
            protected void onSuccess(String json) {
                super.onSuccess(json);
                DataModule.instance().logout();
                startActivity(LoginActivity.actionView1(SettingsActivity.this));
                LoginPrefs.getInstance().clearLoginState();
                LoginPrefs.getInstance().updateFirst();
                Toaster.show(SettingsActivity.this,SettingsActivity.this.getString(R.string.delete_account_success));
                if (!DataModule.instance().isHK()){
                    SettingsActivity.this.finish();
                }
            }
            @Override
            protected void onException(Exception e) {
                super.onException(e);
                Toaster.show(SettingsActivity.this, e, SettingsActivity.this.getString(R.string.network_error));
            }
        }.executeOnDefaultThreadPool();
    }

    /**
     * Reports the touch to the gesture instrumentation and returns whatever normal dispatch
     * returns.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Records the key code and leaves key handling to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The restart, resume and start overrides each wrap the super call between matching begin and
     * end instrumentation calls.
     */
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Stop is reported once, before the super call, with no matching end call.
     */
    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
