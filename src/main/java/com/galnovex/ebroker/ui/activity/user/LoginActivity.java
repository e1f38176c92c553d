/*
 * Runs the login screen: phone-and-password login for general accounts and a directory-token login
 * for employees, both ending in the same server login call and a jump to the main screen. onCreate
 * asks for the device location, wires the views, registers on the UI bus and then tries an
 * automatic login from saved credentials. Location results fill in the shared city only when no
 * city id is set yet, and area codes are fetched on demand before their popup opens. A
 * LoginSuccessEvent on the bus closes the screen, so the register in onCreate is paired with the
 * unregister in onDestroy.
 */
package com.galnovex.ebroker.ui.activity.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.galnovex.common.util.ToastMng;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.data.ApiException;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.AccountType;
import com.galnovex.ebroker.data.entity.CodeMaster;
import com.galnovex.ebroker.data.entity.LocationData;
import com.galnovex.ebroker.data.entity.LocationSource;
import com.galnovex.ebroker.data.entity.TypeBody;
import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.data.info.UserInfo;
import com.galnovex.ebroker.data.event.LocationChangedEvent;
import com.galnovex.ebroker.data.event.LoginSuccessEvent;
import com.galnovex.ebroker.data.prefs.LoginPrefs;
import com.galnovex.ebroker.ui.activity.home.MainActivity2;
import com.galnovex.ebroker.ui.view.SelectTypeItemPopup;
import com.galnovex.ebroker.util.Base64;
import com.galnovex.ebroker.util.InputChecker;
import com.galnovex.ebroker.util.LocationUtils;
import com.galnovex.ebroker.util.NavHelper;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.galnovex.ebroker.util.task.SafeAsyncTask;
import com.igexin.sdk.PushManager;
import com.microsoft.aad.adal.AuthenticationCallback;
import com.microsoft.aad.adal.AuthenticationContext;
import com.microsoft.aad.adal.AuthenticationResult;
import com.microsoft.aad.adal.PromptBehavior;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener,LocationUtils.LocationCallback1 {

    private static final String AUTH_TAG = "auth";
    public static final String AUTHORITY_URL = "https://login.microsoftonline.com/common";
    public static final String CLIENT_ID = "YOUR_CLIENT_ID";
    public static final String REDIRECT_URI = "https://redirect.example";

    private Toolbar appBar;
    private EditText phoneEdit;
    private EditText pwdEdit;
    private CheckBox visibilityCheck;
    private TextView loginBtn;
    private TextView area_code;
    private ImageButton area_btn;
    /**
     * Cached result of queryData; null or empty makes showTypesWindow fetch the list before it can
     * open the popup.
     */
    private List<TypeItem> areaCodeTypeItems;
    private AlertDialog dialog;
    /**
     * Set only by the popup's item callback, so both stay null until the user picks an area.
     */
    private String areaCode;
    private TypeItem areaChoose;
    /**
     * Built on first open with the list held at that time and reused on every later open.
     */
    private SelectTypeItemPopup typeSelectPop;
    private RelativeLayout layout_root;
    /**
     * Stays null until emyLogin runs, which is what the null check in onActivityResult relies on.
     */
    private AuthenticationContext mAuthContext;
    /**
     * NEW_TASK together with CLEAR_TASK removes every activity already in the task, so the login
     * screen becomes the task's only screen.
     */
    public static Intent actionView(Context context) {
        return new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    /** The form that log out and account deletion call: the same cleared-task login screen. */
    public static Intent actionView1(Context context) {
        return actionView(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
         //请求获取手机定位
        LocationUtils.getInstance().getLocation(this,this);

        // The views must be bound before initAutoLogin, which writes into the edit fields and
        // clicks the login button.
        initView();
        NavHelper.setupToolbarNav(this, appBar);

        // Registered before auto login starts, so onLoginSuccess can close the screen once the
        // event arrives.
        DataModule.uiBus().register(this);

        initAutoLogin();
    }

    /**
     * With no cached items it only starts a fetch and returns; queryData calls back here just for
     * a non-empty list, so an empty reply ends without a popup and without a loop.
     */
    private void showTypesWindow() {
        if (areaCodeTypeItems == null || areaCodeTypeItems.isEmpty()) {
            queryData();
            return;
        }
        if (typeSelectPop == null) {
            typeSelectPop = new SelectTypeItemPopup(this, "请选择地区", areaCodeTypeItems);
            typeSelectPop.setOnItemClickCallback(new SelectTypeItemPopup.OnItemClickCallback() {
                @Override
                public void onItemClick(TypeItem item) {
                    area_code.setText(item.display);
                    areaCode = item.id;
                    areaChoose = item;
                    typeSelectPop.dismiss();
                }
            });
        }
        // Anchored to the root layout and shown at the bottom centre with no offset.
        typeSelectPop.showAtLocation(layout_root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void queryData() {
        new ProgressDialogTask<Void, Void, List<TypeItem>>(this) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate("正在加载列表");
            }

            @Override
            protected List<TypeItem> doTask(Void... params) throws Exception {
                TypeBody body = new TypeBody();
                // The code-master query is narrowed to the area-code type.
                body.type = CodeMaster.AREA_CODE;
                return DataModule.instance().queryCodeMaster(body);
            }

            @Override
            protected void onSuccess(List<TypeItem> data) {
                super.onSuccess(data);
                // Cached even when null or empty; the next tap then fetches again, because
                // showTypesWindow treats an empty list as missing.
                areaCodeTypeItems = data;
                if (data != null && !data.isEmpty()) {
                    showTypesWindow();
                }
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                Toaster.show(LoginActivity.this, e, "加载列表失败");
            }
        }.executeOnDefaultThreadPool();
    }
    private String[] permissions=new String[]{"getui.permission.GetuiService.com.dtz.ebroker"};
    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String permissions[],@NonNull int[] grantResults){
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        // Only request code 321 is handled here, and only on SDK 23 or later; any other result
        // gets just the superclass handling.
        if (requestCode == 321) {  //存储卡权限设置的返回
            if(Build.VERSION.SDK_INT>=23) {
                // On denial, if the rationale can still be shown the screen closes; if not, the
                // user is sent toward app settings through a dialog.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    boolean showRequestPermission = shouldShowRequestPermissionRationale(permissions[0]);
                    if (showRequestPermission) {
                        finish();
                    } else {
                        // 用户选择了“不再提示”，引导到应用设置界面
                       showDialogTipUserGoToAppSettting();
                   }
                }else {
                    Toast.makeText(LoginActivity.this, "权限获取成功", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * 提示用户到应用设置界面中自己设置权限（读取存储，Gps权限，设备权限等等）
     */
    private void showDialogTipUserGoToAppSettting() {
        // Not cancelable, so the user has to choose either the settings page or closing the
        // screen.
        dialog = new AlertDialog.Builder(this)
                .setTitle("存储权限不可用")
                .setMessage("请在-应用设置-权限-中，允许支付宝使用存储权限来保存用户数据")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToAppSetting();
                    } })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    } })
                .setCancelable(false).show();
    }


    // 跳转到当前应用的设置界面
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // The result comes back through onActivityResult, which forwards it only to the auth
        // context and only when one exists.
        startActivityForResult(intent, 123);
    }

    /**
     * Employee accounts have no stored password, so they go straight to LoginEm with the saved
     * name; general accounts refill both fields and click the button, so checkInput runs just as
     * for a manual login.
     */
    public void initAutoLogin() {
        LoginPrefs.LoginUser loginUser = LoginPrefs.getInstance().getLoginUser();
        // Logs "loginUsertrue" when nothing is saved and "loginUserfalse" otherwise.
        Log.i("loginUser","loginUser"+(loginUser == null)+"");
        if (loginUser == null) {
            return;
        }
        if(loginUser.accountType == AccountType.EMPLOYEE){
            LoginEm(loginUser.loginame);
        }else {
            phoneEdit.setText(loginUser.loginame);
            pwdEdit.setText(loginUser.password);
            loginBtn.performClick();
        }
        // Runs as soon as the attempt starts, before any result; only the success handlers save
        // the user again, so a failed auto login is not retried on the next launch.
        LoginPrefs.getInstance().clearLoginUser();
    }

    /**
     * Resolves the city name to a server id, then stores the location together with that id and
     * posts a LocationChangedEvent carrying the city name; on failure only a toast appears and no
     * location is stored.
     */
    private void queryCityId(final String city, final BDLocation bdLocation) {
        new SafeAsyncTask<Void, Void, String>() {
            @Override
            protected String doTask(Void... params) throws Exception {
                return DataModule.instance().queryCity(city);
            }

            @Override
            protected void onSuccess(String cityId) {
                super.onSuccess(cityId);
                LocationSource location = DataModule.instance().getLocation();
                location.setCurLocation(LocationData.from(bdLocation), cityId);
                LocationChangedEvent event = new LocationChangedEvent();
                event.cityName = city;
                DataModule.instance().postToUi(event);
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                Toaster.show(LoginActivity.this, e, "获取定位数据失败");
            }
        }.executeOnDefaultThreadPool();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        DataModule.uiBus().unregister(this);
    }

    private void initView() {
        appBar = (Toolbar) findViewById(R.id.app_toolbar);
        phoneEdit = (EditText) findViewById(R.id.edit_phone);
        pwdEdit = (EditText) findViewById(R.id.edit_password);
        visibilityCheck = (CheckBox) findViewById(R.id.checkbox_pwd_visibility);
        layout_root = (RelativeLayout) findViewById(R.id.layout_root);
        loginBtn = (TextView) findViewById(R.id.login);

        // These three and the login button all route through onClick, which switches on the view
        // id.
        findViewById(R.id.employee_login).setOnClickListener(this);
        findViewById(R.id.register).setOnClickListener(this);
        findViewById(R.id.forget_pwd).setOnClickListener(this);

        // Returning false for any action other than NEXT leaves it to the default editor handling.
        phoneEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    pwdEdit.requestFocus();
                    handled = true;
                }
                return handled;
            }
        });
        pwdEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // GO on the password keyboard submits exactly as the login button does.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    login();
                    handled = true;
                }
                return handled;
            }
        });

        visibilityCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Changing the input type can move the cursor, so the selection end is saved here
                // and restored afterwards; for example, a cursor after the fourth character stays
                // there when the toggle flips.
                int cursorPos = pwdEdit.getSelectionEnd();
                if (checked) {
                    // Both variations are combined with the text class; the visible variation
                    // shows the characters and the password variation masks them.
                    pwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    pwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                pwdEdit.setSelection(cursorPos);
            }
        });
        loginBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view id fall through and do nothing.
        switch (v.getId()) {
            case R.id.login:
                login();
                break;
            case R.id.employee_login:
                emyLogin();
                break;
            case R.id.register:
                startActivity(RegisterActivity.actionView(this));
                break;
            case R.id.forget_pwd:
                startActivity(ForgetPwdActivity.actionView(this));
                break;
        }
    }

    @Subscribe
    public void onLoginSuccess(LoginSuccessEvent event) {
        // The guard skips finish when the screen is already closing, for example after a
        // navigation that ended it.
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * Validates the raw field text, then sends the trimmed name and the Base64-encoded trimmed
     * password with the employee flag false; on success it updates the login prefs, saves the
     * credentials as a general account for the next auto login and opens the main screen.
     */
    private void login() {
        if (!checkInput()) {
            return;
        }
        final String userName = InputChecker.getTrimText(phoneEdit);
        final String planPassword = InputChecker.getTrimText(pwdEdit);
        // Asks the push SDK for this device's client id before the login request is built.
        PushManager.getInstance().getClientid(getApplicationContext());
        // getBytes uses the platform default charset; only the encoded form is sent, while the
        // plain text is what gets saved for auto login.
        final String pwd = Base64.encode(planPassword.getBytes());
        new ProgressDialogTask<Void, Void, UserInfo>(this) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate("正在登录");
            }

            @Override
            protected UserInfo doTask(Void... params) throws Exception {
                return DataModule.instance().login(userName, pwd,false);
            }

            @Override
            protected void onSuccess(UserInfo userInfo) {
                super.onSuccess(userInfo);
                // A failure while writing prefs or starting the main screen is shown as a toast of
                // its message, and no navigation happens.
                try {
                    LoginPrefs.getInstance().updateLocalLoginPrefs(userInfo);
                    LoginPrefs.getInstance().saveLoginuser(userName, planPassword, AccountType.GENERAL.getType());
                    startActivity(MainActivity2.actionView(LoginActivity.this));
                } catch (Exception e) {
                    Toaster.show(LoginActivity.this, e.getMessage());
                }
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                // A result error from the server shows the server's own message; any other failure
                // falls back to the generic "登录失败" text.
                if (e instanceof ApiException) {
                    final ApiException apiException = (ApiException) e;
                    if (apiException.isResultError()) {
                        Toaster.show(LoginActivity.this, apiException.getResultError().getMessage());
                        return;
                    }
                }
                Toaster.show(LoginActivity.this, e, "登录失败");
            }
        }.executeOnDefaultThreadPool();
    }

    /**
     * Sends the same login request with an empty password and the employee flag true, then saves
     * the user as an employee with an empty password, which is what sends initAutoLogin back
     * through this method next time.
     */
    public void LoginEm(final String userName) {
        new ProgressDialogTask<Void, Void, UserInfo>(this) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate("正在登录");
            }

            @Override
            protected UserInfo doTask(Void... params) throws Exception {
                return DataModule.instance().login(userName, "",true);
            }

            @Override
            protected void onSuccess(UserInfo userInfo) {
                super.onSuccess(userInfo);
                LoginPrefs.getInstance().updateLocalLoginPrefs(userInfo);
                LoginPrefs.getInstance().saveLoginuser(userName, "", AccountType.EMPLOYEE.getType());
                startActivity(MainActivity2.actionView(LoginActivity.this));
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                // Same error split as in login: the server's message for a result error, the
                // generic text for anything else.
                if (e instanceof ApiException) {
                    ApiException  apiException  = (ApiException) e;
                    if (apiException.isResultError()) {
                        Toaster.show(LoginActivity.this,apiException.getResultError().getMessage());
                        return;
                    }
                }
                Toaster.show(LoginActivity.this, e, "登录失败");
            }
        }.executeOnDefaultThreadPool();
    }

    /**
     * Checks the phone first and the password second, so only the first failing rule is toasted;
     * the rules themselves live in InputChecker.
     */
    private boolean checkInput() {
        boolean checkOk = false;
        if (!InputChecker.checkPhone(phoneEdit.getText().toString())) {
            ToastMng.toastShow("必须为11位大陆手机或8位香港手机号码");
        } else if (!InputChecker.checkPassword(pwdEdit.getText().toString())) {
            ToastMng.toastShow("密码两边不能有空符号，至少6位");
        } else {
            checkOk = true;
        }
        return checkOk;
    }

    @Override
    public void onLocationCallback(BDLocation bdLocation) {
        // Queries the city id only when the stored one is blank by Texts.isTrimmedEmpty, so an id
        // that is already set is never overwritten by this screen.
        if (Texts.isTrimmedEmpty(DataModule.instance().getLocation()
                .getCityId())) {
            queryCityId(bdLocation.getCity(), bdLocation);
        }
    }

    @Override
    public void onLocationError(String error) {

    }

    /**
     * Creates an ADAL context with authority validation on and asks for a token with
     * PromptBehavior.Always, so the sign-in UI appears on every attempt; a non-empty token leads
     * to LoginEm with the account's displayable id, while errors are only logged.
     */
    public void emyLogin() {
        try {
            mAuthContext = new AuthenticationContext(this, "https://login.microsoftonline.com/common", true);
            mAuthContext.acquireToken(this, "YOUR_CLIENT_ID"
                    , "YOUR_CLIENT_ID",
                    "https://redirect.example", PromptBehavior.Always, new AuthenticationCallback<AuthenticationResult>() {
                        @Override
                        public void onError(Exception exception) {
                            Log.e(AUTH_TAG, "Error getting token: " + exception.toString());
                        }

                        @Override
                        public void onSuccess(AuthenticationResult result) {
                            Log.v(AUTH_TAG, "Successfully obtained token, still need to validate");

                            // The null check short-circuits, so getAccessToken is reached only for
                            // a non-null result.
                            if (result == null || result.getAccessToken().isEmpty()) {
                                Log.e(AUTH_TAG, "Error: token came back empty");
                            } else {
                                try {
                                    result.getUserInfo().getGivenName();
                                    result.getUserInfo().getFamilyName();
                                    // The displayable id from the token's user info becomes the
                                    // user name sent to the backend.
                                    LoginEm(result.getUserInfo().getDisplayableId());
                                } catch (Exception e) {
                                    Log.e(AUTH_TAG, "Exception Generated, Unable to hit the backend: " + e.toString());
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            // Failures while creating the context or starting the request are only printed; the
            // user sees no message.
            e.printStackTrace();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int responseCode,
                                    Intent data) {
        // ADAL delivers its interactive sign-in result through this activity result, so forwarding
        // it is what lets the token callback in emyLogin run.
        super.onActivityResult(requestCode, responseCode, data);
        // 仅在发起过员工登录后才存在认证上下文
        if (mAuthContext != null) {
            mAuthContext.onActivityResult(requestCode, responseCode, data);
        }
    }
}
