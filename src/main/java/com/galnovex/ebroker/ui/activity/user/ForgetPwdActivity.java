/*
 * Resets a forgotten password in two steps: requesting a verification code, then submitting phone,
 * code and new password. On create it loads the area-code list in the background and preselects
 * the first entry; the area popup can replace that choice. A code request checks the area and
 * phone, sends the phone with the chosen area id, then disables the send button and runs a
 * 60-second countdown that re-enables it. Submitting checks phone, code and password, sends them
 * with the password Base64-encoded, and closes the screen on success. chooseAreaItem is shared
 * between the list load, the popup and the code request, and timer is shared between the code
 * request and onDestroy.
 */
package com.galnovex.ebroker.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.galnovex.common.util.ToastMng;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.data.ApiException;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.CodeMaster;
import com.galnovex.ebroker.data.entity.RegisterResponse;
import com.galnovex.ebroker.data.entity.TypeBody;
import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.ui.view.SelectTypeItemPopup;
import com.galnovex.ebroker.util.Base64;
import com.galnovex.ebroker.util.InputChecker;
import com.galnovex.ebroker.util.NavHelper;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * 设置新密码
 */
@NBSInstrumented
public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {

    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText pwdEdit;
    private TextView sendCodeText;
    private ImageButton choose_area;
    /**
     * Stays null until the list load returns a non-empty list or the user picks an item;
     * checkCodeInput refuses code requests while it is null.
     */
    public TypeItem chooseAreaItem;
    /**
     * Holds whatever the load returned, including null or an empty list.
     */
    private List<TypeItem> areaCodeTypeItems;
    /**
     * Created on the first open with the list held at that moment, then reused for every later
     * open.
     */
    private SelectTypeItemPopup codeSelectPop;
    private TextView area_code;
    private RelativeLayout rootLayout;

    //other
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates; for example, 59400 ms remaining shows 59 followed by the
            // seconds suffix string.
            sendCodeText.setText(millisUntilFinished / 1000 + getString(R.string.s));
        }

        @Override
        public void onFinish() {
            // Undoes the setEnabled(false) from a successful code request so a new code can be
            // requested.
            sendCodeText.setEnabled(true);
            sendCodeText.setText(getString(R.string.get_cold));
        }
    };


    private Toolbar appBar;
    private CheckBox visibilityCheck;

    public static Intent actionView(Context context) {
        return new Intent(context, ForgetPwdActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        // Views must be bound before setupToolbarNav uses appBar and before queryAreaCode's
        // success handler writes to area_code.
        initView();

        NavHelper.setupToolbarNav(ForgetPwdActivity.this, appBar);
        queryAreaCode();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        appBar = findViewById(R.id.app_toolbar);
        phoneEdit = findViewById(R.id.edit_phone);
        codeEdit = findViewById(R.id.edit_verify_code);
        pwdEdit = findViewById(R.id.edit_password);
        visibilityCheck = findViewById(R.id.checkbox_pwd_visibility);
        area_code = findViewById(R.id.area_code);
        rootLayout = findViewById(R.id.rootLayout);

        findViewById(R.id.choose_area).setOnClickListener(this);
        visibilityCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The caret position is saved before the input type changes and restored
                // afterwards, so toggling visibility keeps the cursor where it was.
                int endPos = pwdEdit.getSelectionEnd();
                if (isChecked) {
                    // Checked shows the password as plain text; unchecked masks it again. Both
                    // keep the text class.
                    pwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    pwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                pwdEdit.setSelection(endPos);
            }
        });
        findViewById(R.id.submit).setOnClickListener(this);
        sendCodeText = findViewById(R.id.get_verify_code);
        sendCodeText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // Dispatches the three clicks registered in initView; any other id falls through without
        // action.
        switch (v.getId()) {
            case R.id.get_verify_code:
                obtainVerifyCode();
                break;
            case R.id.choose_area:
                showAreaWindow();
                break;
            case R.id.submit:
                forget();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 获取国家码列表
     */
    private void queryAreaCode() {
        // Shows a loading message while doTask asks the data module for the area-code entries,
        // then handles the result or failure.
        new ProgressDialogTask<Void, Void, List<TypeItem>>(this) {

            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(getString(R.string.loading_list));
            }

            @Override
            protected List<TypeItem> doTask(Void... params) throws Exception {
                TypeBody mTypeBody = new TypeBody();
                mTypeBody.type = CodeMaster.AREA_CODE;
                return DataModule.instance().queryCodeMaster(mTypeBody);
            }

            @Override
            protected void onSuccess(List<TypeItem> result) {
                super.onSuccess(result);
                areaCodeTypeItems = result;
                // A null or empty list leaves chooseAreaItem unset and the area label unchanged,
                // so code requests stay blocked.
                if (areaCodeTypeItems != null && areaCodeTypeItems.size() > 0) {
                    chooseAreaItem = areaCodeTypeItems.get(0);
                    area_code.setText(chooseAreaItem.display);
                }
            }

            @Override
            protected void onException(Exception ex) {
                super.onException(ex);
                // On failure the list stays null and the user sees a toast built from the
                // exception with a fallback message.
                Toaster.show(ForgetPwdActivity.this, ex, getString(R.string.loading_list_error));

            }
        }.executeOnDefaultThreadPool();

    }

    /**
     * 选择地区
     */
    private void showAreaWindow() {
        if (codeSelectPop == null) {
            codeSelectPop = new SelectTypeItemPopup(this, getString(R.string.select_area_code), areaCodeTypeItems);
            codeSelectPop.setOnItemClickCallback(new SelectTypeItemPopup.OnItemClickCallback() {
                @Override
                public void onItemClick(TypeItem typeItem) {
                    area_code.setText(typeItem.display);
                    chooseAreaItem = typeItem;
                    codeSelectPop.dismiss();
                }
            });
        }
        // Anchored to the bottom of the root layout, centered horizontally, with no offset.
        codeSelectPop.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 修改密码
     */
    private void forget() {
        // Each failing check has already shown its own toast, so returning here needs no further
        // message.
        if (!checkForgetInput()) {
            return;
        }
        final String mobile = InputChecker.getTrimText(phoneEdit);
        // Only the password is encoded: its trimmed text is turned into bytes with the platform
        // default charset, then Base64-encoded. Phone and code go as trimmed text.
        final String pwd = Base64.encode(InputChecker.getTrimText(pwdEdit).getBytes());
        final String vcode = InputChecker.getTrimText(codeEdit);
        new ProgressDialogTask<Void, Void, RegisterResponse>(ForgetPwdActivity.this) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(getString(R.string.Is_submitted));
            }

            @Override
            protected RegisterResponse doTask(Void... params) throws Exception {
                return DataModule.instance().forgetPwd(mobile, pwd, vcode);

            }

            @Override
            protected void onSuccess(RegisterResponse result) {
                super.onSuccess(result);
                ToastMng.toastShow(getString(R.string.Password_reset_successfully));
                finish();
            }

            @Override
            protected void onException(Exception ex) {
                super.onException(ex);
                // Only an ApiException that carries a result error gets its server message
                // toasted; other failures are left to the superclass handler.
                if (ex instanceof ApiException) {
                    ApiException exception = (ApiException) ex;
                    if (exception.isResultError()) {
                        ToastMng.toastShow(exception.getResultError().getMessage());
                    }
                }
            }
        }.executeOnDefaultThreadPool();
    }

    /**
     * 获取验证码
     */
    private void obtainVerifyCode() {
        // Stops before any network call when no area is chosen or the phone is rejected.
        if (!checkCodeInput()) {
            return;
        }
        final String phone = InputChecker.getTrimText(phoneEdit);
        new ProgressDialogTask<Void, Void, String>(this) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(getString(R.string.sending_authentication_code));
            }

            @Override
            protected String doTask(Void... params) throws Exception {
                // checkCodeInput ensured chooseAreaItem was set before this task started; a later
                // popup pick can still change it.
                String areaID = chooseAreaItem.id;
                return DataModule.instance().regVerifyCode2(phone,areaID);

            }

            @Override
            protected void onSuccess(String result) {
                super.onSuccess(result);
                ToastMng.toastShow(getString(R.string.Send_verification_code));
                // Disabling the button blocks repeat requests until timer.onFinish enables it
                // again.
                sendCodeText.setEnabled(false);
                timer.start();
            }

            @Override
            protected void onException(Exception ex) {
                super.onException(ex);
                if (ex instanceof ApiException) {
                    ApiException exception = (ApiException) ex;
                    if (exception.isResultError()) {
                        ToastMng.toastShow(exception.getResultError().getMessage());
                    }
                }
            }
        }.executeOnDefaultThreadPool();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to the button after the screen is destroyed.
        timer.cancel();
    }

    /**
     * The area is checked before the phone, because the code request needs the chosen area id.
     */
    private boolean checkCodeInput() {
        if (chooseAreaItem == null){
            ToastMng.toastShow(getString(R.string.select_area_code));
            return false;
        }
        if (!InputChecker.checkPhone(phoneEdit.getText().toString())) {
            ToastMng.toastShow(getString(R.string.phont_number_conditions));
            return false;
        }
        return true;
    }

    /**
     * Checks run in order (phone, code, password) and stop at the first failure; the area is not
     * checked because the reset call does not send it.
     */
    private boolean checkForgetInput() {
        if (!InputChecker.checkPhone(phoneEdit.getText().toString())) {
            ToastMng.toastShow(getString(R.string.phont_number_conditions));
            return false;
        }
        if (!InputChecker.checkVerifyCode(codeEdit.getText().toString())) {
            ToastMng.toastShow(getString(R.string.verification_code));
            return false;
        }
        if (!InputChecker.checkPassword(pwdEdit.getText().toString())) {
            ToastMng.toastShow(getString(R.string.pwd_six));
            return false;
        }
        return true;
    }

    /**
     * Same instrumentation wrappers as the other screens: events and lifecycle steps are reported,
     * then passed to the superclass unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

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

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
