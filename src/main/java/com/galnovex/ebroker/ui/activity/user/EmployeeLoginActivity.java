/*
 * Logs an employee in with a user name and password. On success it saves the account and the
 * entered credentials, opens the main screen and closes itself. onCreate builds the views first
 * and then runs initAutoLogin. initAutoLogin fills in any saved credentials and clicks the login
 * button, so an automatic login goes through the same validation and request as a manual one. The
 * password is checked, trimmed and Base64-encoded before it is sent, while the trimmed plain text
 * is what gets saved for the next automatic login.
 */
package com.galnovex.ebroker.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.galnovex.common.util.ToastMng;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.data.ApiException;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.AccountType;
import com.galnovex.ebroker.data.info.UserInfo;
import com.galnovex.ebroker.data.prefs.LoginPrefs;
import com.galnovex.ebroker.ui.activity.home.MainActivity2;
import com.galnovex.ebroker.util.Base64;
import com.galnovex.ebroker.util.InputChecker;
import com.galnovex.ebroker.util.NavHelper;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.task.ProgressDialogTask;

public class EmployeeLoginActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar appBar;
    private EditText employeeNameEdit;
    private EditText employeePwdEdit;
    private CheckBox employeeVisibilityCheck;
    private TextView loginBtn;

    /**
     * Returns an explicit Intent for this screen; the caller decides how to start it.
     */
    public static Intent actionView(Context context) {
        return new Intent(context, EmployeeLoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_login);

        initView();
        NavHelper.setupToolbarNav(this, appBar);
        // Must follow initView, because it writes into the edit fields and clicks loginBtn, whose
        // listener is set there.
        initAutoLogin();
    }

    public void initAutoLogin(){
        LoginPrefs.LoginUser loginUser = LoginPrefs.getInstance().getLoginUser();
        // With no saved user, the fields stay empty and nothing is submitted.
        if(loginUser!=null){
            employeeNameEdit.setText(loginUser.loginame);
            employeePwdEdit.setText(loginUser.password);
            // performClick routes through onClick to login(), so saved credentials that fail
            // checkInput only produce a toast.
            loginBtn.performClick();
        }
    }

    private void initView() {
        appBar = (Toolbar) findViewById(R.id.app_toolbar);
        employeeNameEdit = (EditText) findViewById(R.id.edit_username_employee);
        employeePwdEdit = (EditText) findViewById(R.id.edit_password_employee);
        employeeVisibilityCheck = (CheckBox) findViewById(R.id.checkbox_pwd_visibility_employee);
        loginBtn = (TextView) findViewById(R.id.login);

        employeeVisibilityCheck.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changing the input type can move the cursor, so the end of the selection is
                // saved first and restored afterwards.
                int cursorPos = employeePwdEdit.getSelectionEnd();
                if (isChecked) {
                    employeePwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    employeePwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                employeePwdEdit.setSelection(cursorPos);
            }
        });

        loginBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                login();
                break;
            default:
                break;
        }
    }

    private void login() {
        // checkInput shows its own toast and returns false, so invalid input simply stops here.
        if (checkInput()) {

            final String userName = InputChecker.getTrimText(employeeNameEdit);
            // The trimmed plain password is kept only so it can be saved after success; the
            // encoded copy below is what gets sent.
            final String planPassword = InputChecker.getTrimText(employeePwdEdit);
            // getBytes() with no argument uses the platform default charset before the Base64
            // encoding.
            final String pwd = Base64.encode(InputChecker.getTrimText(employeePwdEdit).getBytes());
            new ProgressDialogTask<Void, Void, UserInfo>(this) {

                @Override
                protected void onStart() {
                    super.onStart();
                    showIndeterminate("正在登录");
                }

                @Override
                protected UserInfo doTask(Void... param) throws Exception {
                    // The third argument is true here, while the customer login screen passes
                    // false.
                    return DataModule.instance().login(userName, pwd, true);
                }

                @Override
                protected void onSuccess(UserInfo user) {
                    super.onSuccess(user);
                    Toaster.show(EmployeeLoginActivity.this, R.string.login_success);
                    // Both updates run before navigation, so the main screen and the next
                    // auto-login see the new account; finish removes this screen from the back
                    // stack.
                    LoginPrefs.getInstance().updateLocalLoginPrefs(user);
                    LoginPrefs.getInstance().saveLoginuser(userName, planPassword, AccountType.EMPLOYEE.getType());
                    startActivity(MainActivity2.actionView(EmployeeLoginActivity.this));
                    finish();
                }

                @Override
                protected void onException(Exception e) {
                    super.onException(e);
                    ApiException exception = (ApiException) e;
                    Toaster.show(EmployeeLoginActivity.this, exception.getResultError().getMessage());
                }
            }.executeOnDefaultThreadPool();
        }
    }

    private boolean checkInput() {
        // Checks stop at the first failure, so only one message is shown. The password check uses
        // the untrimmed text, while login sends the trimmed value.
        boolean flag = false;
        if (Texts.isTrimmedEmpty(employeeNameEdit.getText().toString())) {
            ToastMng.toastShow("用户名不能为空");
        } else if (!InputChecker.checkPassword(employeePwdEdit.getText().toString())) {
            ToastMng.toastShow("密码两边不能有空符号，至少6位");
        } else {
            flag = true;
        }
        return flag;
    }

}
