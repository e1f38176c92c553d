/*
 * Runs the sign-up screen: the user picks an area code, enters a phone number, requests a
 * verification code, fills in password, company name, company type and city, accepts the
 * agreements and submits. Clicks route through onClick to methods that validate the form and start
 * ProgressDialogTask jobs, whose doTask makes the DataModule call and whose onSuccess or
 * onException update the views. Area codes are fetched in onCreate, and the first one becomes the
 * default chooseAreaItem, which both the code request and registration need. A successful
 * registration chains straight into a login with the same phone and encoded password, then opens
 * the main screen and finishes this one.
 */
package com.galnovex.ebroker.ui.activity.user;

import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.galnovex.common.util.ToastMng;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.CodeMaster;
import com.galnovex.ebroker.data.entity.RegisterResponse;
import com.galnovex.ebroker.data.entity.TypeBody;
import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.data.info.UserInfo;
import com.galnovex.ebroker.data.prefs.LoginPrefs;
import com.galnovex.ebroker.ui.activity.common.WebActivity;
import com.galnovex.ebroker.ui.activity.home.MainActivity2;
import com.galnovex.ebroker.ui.activity.setting.SelectCityActivity;
import com.galnovex.ebroker.ui.view.SelectTypeItemPopup;
import com.galnovex.ebroker.util.Base64;
import com.galnovex.ebroker.util.InputChecker;
import com.galnovex.ebroker.util.NavHelper;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.galnovex.ebroker.util.task.ThrowableLoader;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * 注册界面
 */
@NBSInstrumented
public class RegisterActivity extends BaseActivity implements View.OnClickListener, LoaderManager.LoaderCallbacks<List<TypeItem>> {

    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to decide which
     * extra to read and which view to fill.
     */
    private static final int REQUEST_SELECT_CITY = 0x100;
    private static final int REQUEST_SELECT_TYPE = 0x101;

    /**
     * Shows the display text of chooseAreaItem, either the default set after the area code fetch
     * or the user's pick.
     */
    private TextView area_code;
    private EditText phoneEdit, codeEdit, pwdEdit, companyNameEdit;
    private CheckBox visibilityCheck;
    private TextView typeText, cityText;
    private TextView sendCodeText;
    private CheckBox agreementCheck;
    private TextView register;

    private Toolbar appBar;
    private ViewGroup rootLayout;

    /**
     * Built on the first showTypesWindow call with the companyTypes list of that moment, then
     * reused for every later show.
     */
    private SelectTypeItemPopup typeSelectPop;
    /**
     * Null until a fetch finishes; filled by queryData or onLoadFinished, and kept even when the
     * server returns an empty list.
     */
    private List<TypeItem> companyTypes;
    private List<TypeItem> areaCodeTypeItems;

    /**
     * Set from the city result and the type popup; cityId must be non-blank before checkRegInput
     * lets registration proceed.
     */
    private String cityId, typeId;

    public static Intent actionView(Context context) {
        return new Intent(context, RegisterActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The instrumentation begin and end calls bracket the whole of onCreate, including the
        // area code request.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // initView must run first because appBar, area_code and the other view fields are assigned
        // there, and both the toolbar setup and the area code task's onSuccess use them.
        initView();

        NavHelper.setupToolbarNav(this, appBar);

        queryAreaCode();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Looks up every view field and wires the click and check listeners; the agreement TextView
     * gets two clickable spans appended after whatever text the layout gives it.
     */
    private void initView() {
        appBar = findViewById(R.id.app_toolbar);
        rootLayout = findViewById(R.id.layout_root);
        phoneEdit = findViewById(R.id.edit_phone);
        codeEdit = findViewById(R.id.edit_verify_code);
        pwdEdit = findViewById(R.id.edit_password);
        visibilityCheck = findViewById(R.id.checkbox_pwd_visibility);
        companyNameEdit = findViewById(R.id.edit_company_name);
        typeText = findViewById(R.id.company_type);
        cityText = findViewById(R.id.city);
        agreementCheck = findViewById(R.id.checkbox_agreement);
        register = findViewById(R.id.register);
        area_code = findViewById(R.id.area_code);

        visibilityCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changing the input type can move the caret, so its position is saved here and
                // restored after the switch between the visible and masked password variations.
                int selectionEnd = pwdEdit.getSelectionEnd();
                if (isChecked) {
                    pwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    pwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                pwdEdit.setSelection(selectionEnd);
            }
        });

        register.setOnClickListener(this);

        sendCodeText = findViewById(R.id.get_verify_code);
        sendCodeText.setOnClickListener(this);
        findViewById(R.id.company_type_btn).setOnClickListener(this);
        findViewById(R.id.city_btn).setOnClickListener(this);

        TextView userAgreement = findViewById(R.id.user_agreement);
        // The leading space separates the link from the text before it; the span covers the whole
        // string, space included.
        SpannableString userSpan = new SpannableString(" " + getString(R.string.user_agreement));
        userSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget);
                // Opens the agreement page under DataModule.HOST_NEW in WebActivity, using the
                // same string as the page title.
                startActivity(WebActivity.actionView(RegisterActivity.this,
                        DataModule.HOST_NEW + "/ebroker-api/public/html/setting/service.html",
                        getString(R.string.user_agreement)));
                NBSActionInstrumentation.onClickEventExit();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the default link drawing, then overrides the colour and forces an
                // underline so the link stands out from the surrounding text.
                super.updateDrawState(ds);
                ds.setColor(0xff63737b);
                ds.setUnderlineText(true);
            }
        }, 0, userSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        userAgreement.append(userSpan);
        userAgreement.append(getString(R.string.and));
        SpannableString privacySpan = new SpannableString(" " + getString(R.string.privacy_policy));
        // Built the same way as the user agreement span, pointing at the privacy page instead.
        privacySpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget);
                startActivity(WebActivity.actionView(RegisterActivity.this,
                        DataModule.HOST_NEW + "/ebroker-api/public/html/setting/privacy.html",
                        getString(R.string.privacy_policy)));
                NBSActionInstrumentation.onClickEventExit();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xff63737b);
                ds.setUnderlineText(true);
            }
        }, 0, privacySpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        userAgreement.append(privacySpan);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans, and
        // neither link would open.
        userAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.choose_area).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // Dispatches on the clicked view id; ids not listed fall through and do nothing.
        switch (v.getId()) {
            case R.id.get_verify_code:
                obtainVerifyCode();
                break;

            case R.id.choose_area:
                showAreaWindow();
                break;

            case R.id.company_type_btn:
                showTypesWindow();
                break;

            case R.id.city_btn:
                // The city comes back from a separate screen through onActivityResult under
                // REQUEST_SELECT_CITY.
                startActivityForResult(SelectCityActivity.actionView(this), REQUEST_SELECT_CITY);
                break;

            case R.id.register:
                register();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending countdown callbacks so onTick and onFinish do not touch
        // sendCodeText after the screen is gone.
        timer.cancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch acts only on RESULT_OK with a non-null Intent; the city shows its codeName,
        // while the type shows its codeValue, and both store the item id.
        switch (requestCode) {
            case REQUEST_SELECT_CITY:
                if (resultCode == RESULT_OK && data != null) {
                    TypeItem city = (TypeItem) data.getSerializableExtra("city");
                    cityText.setText(city.codeName);
                    cityId = city.id;
                }
                break;
            case REQUEST_SELECT_TYPE:
                if (resultCode == RESULT_OK && data != null) {
                    TypeItem typeItem = (TypeItem) data.getSerializableExtra("typeId");
                    typeText.setText(typeItem.codeValue);
                    typeId = typeItem.id;
                }
                break;
            default:
                break;
        }
    }

    private void showTypesWindow() {
        // A null or empty list triggers a fetch instead of a popup. queryData calls back into this
        // method when the fetch succeeds with a non-empty list.
        if (companyTypes == null || companyTypes.isEmpty()) {
            queryData();
            return;
        }

        // The popup and its callback are created once; later calls only show it again.
        if (typeSelectPop == null) {
            typeSelectPop = new SelectTypeItemPopup(this, getString(R.string.company_properties), companyTypes);
            typeSelectPop.setOnItemClickCallback(new SelectTypeItemPopup.OnItemClickCallback() {
                @Override
                public void onItemClick(TypeItem type) {
                    typeText.setText(type.codeValue);
                    typeId = type.id;
                    // A pick updates the label and typeId, then closes the popup itself.
                    typeSelectPop.dismiss();
                }
            });
        }
        typeSelectPop.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Fetches the area code list; on success it replaces the cache and preselects the first entry
     * so the user can request a code without opening the popup.
     */
    private void queryAreaCode() {
        new ProgressDialogTask<Void, Void, List<TypeItem>>(this) {

            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(getString(R.string.loading_list));
            }

            @Override
            protected List<TypeItem> doTask(Void... params) throws Exception {
                TypeBody body = new TypeBody();
                body.type = CodeMaster.AREA_CODE;
                return DataModule.instance().queryCodeMaster(body);
            }

            @Override
            protected void onSuccess(List<TypeItem> typeItems) {
                super.onSuccess(typeItems);
                // The result is stored even when null or empty, so showAreaWindow will trigger
                // another fetch on the next tap.
                areaCodeTypeItems = typeItems;
                if (areaCodeTypeItems != null && areaCodeTypeItems.size() > 0) {
                    // For a result [A, B], A becomes chooseAreaItem and its display text fills
                    // area_code; an empty result leaves any earlier choice untouched.
                    chooseAreaItem = areaCodeTypeItems.get(0);
                    area_code.setText(chooseAreaItem.display);
                }
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                // On failure the cached list and current selection stay as they were.
                Toaster.show(RegisterActivity.this, e, "加载列表失败");
            }
        }.executeOnDefaultThreadPool();
    }

    public SelectTypeItemPopup codeSelectPop;
    /**
     * Stays null until an area code fetch returns a non-empty list; both check methods refuse to
     * continue while it is null, so the doTask calls that read chooseAreaItem.id only run once it
     * is set.
     */
    private TypeItem chooseAreaItem;

    private void showAreaWindow() {
        // With no cached list this fetches instead of showing; unlike queryData, the fetch does
        // not open the popup on success, so the user taps again.
        if (areaCodeTypeItems == null || areaCodeTypeItems.isEmpty()) {
            queryAreaCode();
            return;
        }
        if (codeSelectPop == null) {
            codeSelectPop = new SelectTypeItemPopup(this, getString(R.string.select_area_code), areaCodeTypeItems);
            codeSelectPop.setOnItemClickCallback(new SelectTypeItemPopup.OnItemClickCallback() {
                @Override
                public void onItemClick(TypeItem type) {
                    area_code.setText(type.display);
                    // Replaces the default first entry chosen after the fetch.
                    chooseAreaItem = type;
                    codeSelectPop.dismiss();
                }
            });
        }
        codeSelectPop.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Fetches company types with the same body that onCreateLoader builds: type BUSINESS_NATURE
     * and displayRange 1.
     */
    private void queryData() {
        new ProgressDialogTask<Void, Void, List<TypeItem>>(this) {

            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(getString(R.string.loading_list));
            }

            @Override
            protected List<TypeItem> doTask(Void... params) throws Exception {
                TypeBody body = new TypeBody();
                body.displayRange = 1;
                body.type = CodeMaster.BUSINESS_NATURE;
                return DataModule.instance().queryCodeMaster(body);
            }

            @Override
            protected void onSuccess(List<TypeItem> typeItems) {
                super.onSuccess(typeItems);
                companyTypes = typeItems;
                // The popup is reopened only for a non-empty list; reopening on an empty one would
                // send showTypesWindow straight back here, fetching in a loop.
                if (typeItems != null && !typeItems.isEmpty()) {
                    showTypesWindow();
                }
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                Toaster.show(RegisterActivity.this, e, "加载列表失败");
            }
        }.executeOnDefaultThreadPool();
    }

    private void obtainVerifyCode() {
        if (!checkCodeInput()) {
            return;
        }

        // The phone text is read on the calling thread and captured as final because doTask runs
        // later inside the task.
        final String phone = InputChecker.getTrimText(phoneEdit);
        new ProgressDialogTask<Void, Void, String>(this) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate("正在发送验证码");
            }

            @Override
            protected String doTask(Void... params) throws Exception {
                // chooseAreaItem is read when doTask runs, so a pick made meanwhile would be the
                // one sent.
                return DataModule.instance().regVerifyCode(phone, chooseAreaItem.id);
            }

            @Override
            protected void onSuccess(String result) {
                super.onSuccess(result);
                Toaster.show(RegisterActivity.this, "发送验证码成功");

                // The button is disabled and the countdown started only on success, so a failed
                // request leaves it usable for a retry; the timer's onFinish enables it again.
                sendCodeText.setEnabled(false);
                timer.start();
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                Toaster.show(RegisterActivity.this, e, R.string.request_error);
            }

        }.executeOnDefaultThreadPool();
    }

    private void register() {
        if (!checkRegInput()) {
            return;
        }

        final String mobile = InputChecker.getTrimText(phoneEdit);
        // The trimmed password's bytes are Base64-encoded, and that same encoded string is reused
        // for the login call after registration.
        final String pwd = Base64.encode(InputChecker.getTrimText(pwdEdit).getBytes());
        final String code = InputChecker.getTrimText(codeEdit);
        final String name = InputChecker.getTrimText(companyNameEdit);
        new ProgressDialogTask<Void, Void, RegisterResponse>(this) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(getString(R.string.Is_submitted));
            }

            @Override
            protected RegisterResponse doTask(Void... params) throws Exception {
                // typeId and cityId are read from the fields when doTask runs; checkRegInput
                // checks cityId and does not check typeId.
                return DataModule.instance().register(mobile, pwd, code, name,
                        typeId, cityId, chooseAreaItem.id);
            }

            @Override
            protected void onSuccess(RegisterResponse response) {
                super.onSuccess(response);
                // Registration could only start with the agreement checkbox ticked, so success is
                // recorded as acceptance in LoginPrefs.
                LoginPrefs.getInstance().updateAgreePrivacyPolicy();
                Toaster.show(RegisterActivity.this, "注册成功");
                // Chains a login with the registered phone and encoded password instead of sending
                // the user to a login screen.
                login(mobile, pwd);
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                Toaster.show(RegisterActivity.this, e, R.string.request_error);
            }

        }.executeOnDefaultThreadPool();
    }

    private void login(final String phone, final String pwd) {
        new ProgressDialogTask<Void, Void, UserInfo>(this) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate("正在登录");
            }

            @Override
            protected UserInfo doTask(Void... params) throws Exception {
                return DataModule.instance().login(phone, pwd, false);
            }

            @Override
            protected void onSuccess(UserInfo loginResponse) {
                super.onSuccess(loginResponse);
                Toaster.show(RegisterActivity.this, R.string.login_success);
                // Login data is saved before the main screen starts; finish removes this screen so
                // back does not return to it.
                LoginPrefs.getInstance().updateLocalLoginPrefs(loginResponse);
                startActivity(MainActivity2.actionView(RegisterActivity.this));
                finish();
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                // A failed login leaves the user here after a registration that already succeeded.
                Toaster.show(RegisterActivity.this, e, R.string.request_error);
            }
        }.executeOnDefaultThreadPool();
    }

    /**
     * Gate for the code request: an area code must be chosen and the raw phone text must pass
     * InputChecker.checkPhone; the first failure shows a toast and returns false.
     */
    private boolean checkCodeInput() {
        if (chooseAreaItem == null) {
            ToastMng.toastShow(getString(R.string.select_area_code));
            return false;
        }
        // The check reads the untrimmed text, while obtainVerifyCode sends the trimmed text.
        if (!InputChecker.checkPhone(phoneEdit.getText().toString())) {
            ToastMng.toastShow("必须为11位大陆手机或8位香港手机号码");
            return false;
        }
        return true;
    }

    /**
     * Checks run in order: area code, phone, verification code, password, city, agreement; only
     * the first failing one shows its message.
     */
    private boolean checkRegInput() {
        if (chooseAreaItem == null) {
            ToastMng.toastShow(getString(R.string.select_area_code));
            return false;
        }
        if (!InputChecker.checkPhone(phoneEdit.getText().toString())) {
            ToastMng.toastShow("必须为11位大陆手机或8位香港手机号码");
            return false;
        }
        if (!InputChecker.checkVerifyCode(codeEdit.getText().toString())) {
            ToastMng.toastShow("请输入正确的4位验证码");
            return false;
        }
        if (!InputChecker.checkPassword(pwdEdit.getText().toString())) {
            ToastMng.toastShow("密码两边不能有空符号，至少6位");
            return false;
        }
        // isTrimmedEmpty treats a city id that is null or only whitespace as no city picked.
        if (Texts.isTrimmedEmpty(cityId)) {
            ToastMng.toastShow("请选择所在城市");
            return false;
        }
        if (!agreementCheck.isChecked()) {
            ToastMng.toastShow("请先同意用户协议手册和隐私协议");
            return false;
        }
        return true;
    }

    /**
     * Counts 60000 ms in 1000 ms steps; each tick shows whole seconds left, e.g. 45300 ms becomes
     * 45300 / 1000 = 45 followed by the suffix, since integer division rounds down.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            sendCodeText.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            sendCodeText.setEnabled(true);
            sendCodeText.setText("获取验证码");
        }
    };

    /**
     * Builds a loader running the same company type query as queryData; its result is cached in
     * onLoadFinished without opening the popup.
     */
    @Override
    public Loader<List<TypeItem>> onCreateLoader(int id, Bundle args) {
        return new ThrowableLoader<List<TypeItem>>(this, null) {
            @Override
            public List<TypeItem> loadData() throws Exception {
                TypeBody body = new TypeBody();
                body.displayRange = 1;
                body.type = CodeMaster.BUSINESS_NATURE;
                return DataModule.instance().queryCodeMaster(body);
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<List<TypeItem>> loader, List<TypeItem> data) {
        // Replaces the cache wholesale; a popup already built keeps the list it was created with.
        companyTypes = data;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Passes each touch to the instrumentation before normal dispatch; the return value is the
        // platform's own.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are reported to the instrumentation and then handled as usual.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLoaderReset(Loader<List<TypeItem>> loader) {

    }

    @Override
    public void onRestart() {
        // Like onCreate, these lifecycle overrides wrap the super call in instrumentation begin
        // and end calls; onStop reports only before it.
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
