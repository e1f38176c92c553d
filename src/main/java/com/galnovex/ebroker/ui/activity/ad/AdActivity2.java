/*
 * Decides where the app opens: it records email approval-link parameters, shows a three-page
 * landing pager on first launch, and otherwise routes to the OSG screen, the splash screen or a
 * server check based on stored login state. onCreate picks the branch. startInitThirdSdk sets up
 * the data module, monitoring, Umeng and map SDKs only after privacy consent. isOSGFromLoginMethod
 * and LoginEm ask the OSG service whether the stored user is an OSG user on a background task.
 * That answer is written back into LoginPrefs, so the next launch reads the updated flag.
 * Lifecycle, touch and key overrides bracket the super calls with NBS instrumentation hooks.
 */
package com.galnovex.ebroker.ui.activity.ad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.MKGeneralListener;
import com.galnovex.common.ui.dialog.LoadingDialog;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.app.EBrokerApplication;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.OSGDataModule;
import com.galnovex.ebroker.data.entity.AccountType;
import com.galnovex.ebroker.data.entity.LoginBody;
import com.galnovex.ebroker.data.entity.SchemeUri;
import com.galnovex.ebroker.data.info.OsgUserInfo;
import com.galnovex.ebroker.data.prefs.AppPrefs;
import com.galnovex.ebroker.data.prefs.LoginPrefs;
import com.galnovex.ebroker.ui.activity.home.SplashActivity;
import com.galnovex.ebroker.ui.activity.mine.OSGActivity;
import com.galnovex.ebroker.ui.activity.user.LoginActivity;
import com.galnovex.ebroker.ui.adapter.BannerAdapter2;
import com.galnovex.ebroker.ui.view.BannerViewPager;
import com.galnovex.ebroker.util.LogUtils;
import com.galnovex.ebroker.util.task.SafeAsyncTask;
import com.google.gson.Gson;
import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

@NBSInstrumented
public class AdActivity2 extends BaseActivity implements View.OnClickListener {
    public static final String PUT_EXT_AD_LIST = "PUT_EXT_AD_LIST";
    /**
     * Drawable resource ids for the landing pages; filled only on first launch, and its last index
     * decides when the enter button appears.
     */
    private List<Integer> ads = new ArrayList<>();
    public BannerAdapter2 bannerAdapter;
    public BannerViewPager bannerPager;
    public CircleIndicator bannerIndicator;
    public Button linkMan;
    /**
     * Created lazily by initEngineManager and reused on later calls, so the map manager is built
     * at most once per activity instance.
     */
    public BMapManager mBMapManager = null;

    /**
     * Plain explicit intent with no extras; callers add any data they need themselves.
     */
    public static Intent actionView(Context context) {
        return new Intent(context, AdActivity2.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        EBrokerApplication.getInstance().addActivity(this);
        // Example: a link carrying fromEmailLink=1, approveId=42 and a non-empty email is saved
        // and the tag set to true. With fromEmailLink=0, or any of the three empty, nothing is
        // stored.
        if(getIntent() != null && getIntent().getData() != null) {
            Uri uri = getIntent().getData();

            String fromEmailLink = uri.getQueryParameter("fromEmailLink");
            String approveId = uri.getQueryParameter("approveId");
            String approveIdEmail = uri.getQueryParameter("email");

            if ("1".equals(fromEmailLink) && !TextUtils.isEmpty(approveId) && !TextUtils.isEmpty(approveIdEmail)) {
                SchemeUri schemeUri = new SchemeUri();
                schemeUri.fromEmailLink = fromEmailLink;
                schemeUri.approveId = approveId;
                schemeUri.email = approveIdEmail;
                AppPrefs.getInstance().updateSchemeUriParams(schemeUri);
                AppPrefs.getInstance().updateSchemeUriTag(true);
            }
        }

        // The first-launch flag is cleared before the layout is built, so every later launch takes
        // the else branch even if this screen is left early.
        if (LoginPrefs.getInstance().isFrist()) {
            LoginPrefs.getInstance().updateFirst();
            setContentView(R.layout.activity_ad);

            //添加广告
            ads.add(R.drawable.landing_1);
            ads.add(R.drawable.landing_2);
            ads.add(R.drawable.landing_3);

            // The adapter receives the list after all three ids are added, so it starts with three
            // pages.
            bannerAdapter = new BannerAdapter2(this, this.ads);

            linkMan = (Button) findViewById(R.id.linkMan);
            // The enter button leads to the splash screen; it is the only exit from the landing
            // pages.
            linkMan.setOnClickListener(view -> {
                NBSActionInstrumentation.onClickEventEnter(view);
                startActivity(SplashActivity.actionView(this));
                NBSActionInstrumentation.onClickEventExit();
            });

            bannerPager = (BannerViewPager) findViewById(R.id.home_banner_pager);
            bannerPager.setAdapter(bannerAdapter);
            bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // With three pages, selecting position 2 shows the button and selecting 0 or 1
                    // hides it again. The visibility therefore follows the last page even when the
                    // user swipes back.
                    if (position == ads.size() - 1) {
                        linkMan.setVisibility(View.VISIBLE);
                    } else {
                        linkMan.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            bannerIndicator = (CircleIndicator) findViewById(R.id.home_banner_indicator);
            bannerIndicator.setViewPager(bannerPager);
            // The indicator stays bound to the pager and subscribed to adapter changes, but it is
            // kept hidden.
            bannerIndicator.setVisibility(View.GONE);
            bannerAdapter.registerDataSetObserver(bannerIndicator.getDataSetObserver());
        } else {
            // A stored flag of 1 means the user was already confirmed as OSG. The OSG screen opens
            // at once, and the server check runs only in refresh mode (isJump false) to update the
            // stored flag.
            if (LoginPrefs.getInstance().getIsOsgUser() == 1) {
                startInitThirdSdk();

                //判断是否是邮件登陆进入的app，是就清空保存的审批信息
                if (AppPrefs.getInstance().getSchemeUriTag()) {
                    // Clearing means writing empty strings and setting the tag to false, so an
                    // approval link is acted on at most once per session entry.
                    SchemeUri schemeUri = new SchemeUri();
                    AppPrefs.getInstance().updateSchemeUriTag(false);
                    schemeUri.fromEmailLink = "";
                    schemeUri.approveId = "";
                    schemeUri.email = "";
                    AppPrefs.getInstance().updateSchemeUriParams(schemeUri);
                }
                LoginPrefs.LoginUser loginUser = LoginPrefs.getInstance().getLoginUser();
                isOSGFromLoginMethod(loginUser,false);
                startActivity(OSGActivity.actionView(this));
            } else {//不是OSG用户
                LoginPrefs.LoginUser loginUser = LoginPrefs.getInstance().getLoginUser();
                // Employees with no stored OSG flag must wait for the server check (isJump true),
                // which chooses between the OSG and splash screens. Other account types go
                // straight to splash.
                if (loginUser.accountType == AccountType.EMPLOYEE) {
                    startInitThirdSdk();
                    isOSGFromLoginMethod(loginUser , true);
                }else {
                    startActivity(SplashActivity.actionView(this));
                }
            }
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onClick(View view) {
        // Opens the login screen, wrapped in the same click instrumentation as the enter button.
        NBSActionInstrumentation.onClickEventEnter(view);
        startActivity(LoginActivity.actionView(this));

        NBSActionInstrumentation.onClickEventExit();
    }

    public void startInitThirdSdk() {
        // Without privacy consent, no SDK is installed; only the map privacy flag is set to false,
        // so the map library is told consent is missing.
        if (LoginPrefs.getInstance().hasAgreePrivacyPolic()) {//同意隐私政策
            // 数据模块安装
            DataModule.installModule(EBrokerApplication.getInstance());
            // 安装监控
            startNBSAppAgent();
            //友盟SDK初始化
            initUmeng();
            // 地图初始化
            initEngineManager(EBrokerApplication.getInstance().getApplicationContext());
            //腾讯地图隐私合规
            TencentMapInitializer.setAgreePrivacy(true);
        } else {//腾讯地图隐私合规
            TencentMapInitializer.setAgreePrivacy(false);
        }
    }

    public void startNBSAppAgent() {
        // Starts the monitoring agent with the application context, so it is not tied to this
        // activity's lifetime.
        NBSAppAgent.setLicenseKey("YOUR_NBS_LICENSE_KEY")
                .setRedirectHost("wkrt.tingyun.com")
                .start(getApplicationContext());
    }


    private void initUmeng() {
        // preInit runs before init with the same key and channel; the empty last argument passes
        // no push secret.
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "1代理");
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "1代理", UMConfigure.DEVICE_TYPE_PHONE, "");
        // Fetching the share API instance here sets it up before the WeChat platform settings
        // below are applied.
        UMShareAPI.get(this);
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setWXFileProvider("com.galnovex.ebroker.fileprovider");
    }

    public void initEngineManager(Context context) {
        // Only the manager creation is guarded; init is called again on each invocation.
        if (mBMapManager == null) {
            mBMapManager = new BMapManager(context);
        }

        // A false result from init only shows a toast; startup continues either way. Key
        // authorization results arrive later through MyGeneralListener.
        if (!mBMapManager.init(new MyGeneralListener())) {
            Toast.makeText(EBrokerApplication.getInstance().getApplicationContext(),
                    "BMapManager  初始化错误!", Toast.LENGTH_LONG).show();
        }
        Log.d("ljx", "initEngineManager");
    }

    //判断是否是OSG用户
    public void isOSGFromLoginMethod(LoginPrefs.LoginUser loginUser, boolean isJump) {
        LoginEm(loginUser.loginame, loginUser.businessPhones, loginUser.displayName, loginUser.givenName, loginUser.jobTitle,
                loginUser.mobilePhone, loginUser.officeLocation, loginUser.surname, loginUser.id ,isJump);

    }

    private void LoginEm(String user, String businessPhones, String displayName, String givenName, String jobTitle, String mobilePhone,
                         String officeLocation, String surname, String emId, boolean isJump) {
        LoginBody body = new LoginBody();
        body.isCompany = 1;
        body.user = user;
        body.businessPhones = businessPhones;
        body.displayName = displayName;
        body.givenName = givenName;
        body.id = emId;
        body.jobTitle = jobTitle;
        body.mobilePhone = mobilePhone;
        body.surname = surname;
        body.officeLocation = officeLocation;
        // The dialog is always created, but it is shown, made non-cancelable and dismissed only in
        // blocking mode.
        LoadingDialog loadding = new LoadingDialog(this);
        if (isJump) {
            loadding.setCancelable(false);
            loadding.setCanceledOnTouchOutside(false);
            loadding.show();
            loadding.setLoadingTip("加载中...");
        }

        new SafeAsyncTask<Void, Void, OsgUserInfo>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            protected OsgUserInfo doTask(Void... voids) throws Exception {
                // Runs off the main thread through SafeAsyncTask and returns the data part of the
                // response; only the login name is sent to the service.
                return OSGDataModule.getOsgService().isOsgUser(user).data;
            }


            @Override
            protected void onSuccess(OsgUserInfo osgUserInfo) {
                super.onSuccess(osgUserInfo);
                // Blocking mode stores the user and position cities as JSON. The order, team and
                // report city lists are written only when non-null, so any previously stored
                // values stay in place.
                if (isJump) {
                    loadding.dismiss();
                    Log.d("LoginEm isOsg", "success.");
                    LoginPrefs.getInstance().putString("key_osg_user", new Gson().toJson((osgUserInfo.user)));
                    LoginPrefs.getInstance().putString("KEY_OSG_City_List", new Gson().toJson((osgUserInfo.positionCitys)));
                    if (osgUserInfo.orderDataCitys != null) {
                        LoginPrefs.getInstance().putString("orderDataCitys", new Gson().toJson((osgUserInfo.orderDataCitys)));
                    }
                    if (osgUserInfo.teamCitys != null) {
                        LoginPrefs.getInstance().putString("teamCitys", new Gson().toJson((osgUserInfo.teamCitys)));
                    }
                    if (osgUserInfo.orderReportCitys != null) {
                        LoginPrefs.getInstance().putString("orderReportCitys", new Gson().toJson((osgUserInfo.orderReportCitys)));
                    }
                    // Any value other than the string "1", such as "0", counts as not OSG: the
                    // flag is stored as 0 and the splash screen opens.
                    if (!osgUserInfo.user.is_osguser.equals("1")) {//不是osg
                        LoginPrefs.getInstance().updateIsOsgUser(0);
                        startActivity(SplashActivity.actionView(AdActivity2.this));
                    } else {
                        // The flag is stored as 1 before navigating, so the next launch takes the
                        // OSG branch in onCreate directly.
                        LoginPrefs.getInstance().updateIsOsgUser(1);

                        //判断是否是邮件登陆进入的app，是就清空保存的审批信息
                        if (AppPrefs.getInstance().getSchemeUriTag()) {
                            SchemeUri schemeUri = new SchemeUri();
                            AppPrefs.getInstance().updateSchemeUriTag(false);
                            schemeUri.fromEmailLink = "";
                            schemeUri.approveId = "";
                            schemeUri.email = "";
                            AppPrefs.getInstance().updateSchemeUriParams(schemeUri);
                        }

                        //是osg用户
                        startActivity(OSGActivity.actionView(AdActivity2.this));
                    }
                } else {
                    // Refresh mode only parses and stores the flag, e.g. "1" becomes 1. onCreate
                    // compares the stored value with 1 on the next launch.
                    int isOsg = Integer.parseInt(osgUserInfo.user.is_osguser);
                    LoginPrefs.getInstance().updateIsOsgUser(isOsg);
                }
            }

            @Override
            protected void onException(Exception e) {
                Log.d("LoginEm isOsg", "onFailure." + e.getMessage());
                super.onException(e);
                // Only the mode that waits for this check opens the splash screen on a failure; in
                // refresh mode the OSG screen is already open.
                if (isJump) {
                    loadding.dismiss();
                    startActivity(SplashActivity.actionView(AdActivity2.this));
                }
            }
        }.executeOnDefaultThreadPool();
    }

    /**
     * Receives the map SDK's key authorization result: 0 logs success, and any other code is
     * logged with the error value.
     */
    static class MyGeneralListener implements MKGeneralListener {

        @Override
        public void onGetPermissionState(int iError) {
            if (iError == 0) {
                LogUtils.i("key认证成功");
            } else {
                LogUtils.i("请在AndoridManifest.xml中输入正确的授权Key,并检查您的网络连接是否正常！error: " + iError);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The gesture hook sees every touch before normal dispatch, and the return value comes
        // unchanged from the superclass.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key code for monitoring, then lets the superclass handle the key normally.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // The lifecycle overrides from here on wrap the super call with begin and end hooks, so
        // the monitor can time each phase. onStop uses a single hook before the super call.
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

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
