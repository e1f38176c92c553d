/*
 * Collects an adviser request through a five-field form and submits it through DataModule. The
 * launch Intent carries an integer type that onCreate reads once and later copies into the request
 * body. Tapping submit runs checkInput, and commit starts only if every field is filled. commit
 * runs a ProgressDialogTask that shows a progress message and builds and sends the body in doTask.
 * It then either toasts success and closes the screen, or toasts the error and leaves the form
 * open. Lifecycle, touch and key overrides wrap the framework calls with instrumentation hooks.
 */
package com.galnovex.ebroker.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.AdviserResponse;
import com.galnovex.ebroker.data.entity.SaveAdviserBody;
import com.galnovex.ebroker.util.NavHelper;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.ViewFinder;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ZengZhiInnerActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Form inputs read twice: first by checkInput, and then by doTask, which copies their text
     * into the request body at submit time.
     */
    private EditText companytext;
    private EditText positiontext;
    private EditText usernametext;
    private EditText contacttext;
    private EditText demandDesctext;

    /**
     * The only view given a click listener; onClick reacts only to its id.
     */
    Button submitBtn;

    private Toolbar appBar;

    /**
     * Key for the adviser type extra; actionView writes it and onCreate reads it back.
     */
    private static final String EXTRA_TYPE = "extra_type";

    public static Intent actionView(Context context, int type) {
        return new Intent(context, ZengZhiInnerActivity.class)
                .putExtra(EXTRA_TYPE, type);
    }

    /**
     * Adviser type from the launch Intent: 0 if the extra is missing, 3 when opened from the
     * services menu.
     */
    private int type;
    private TextView titleText;
    private TextView textView1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zengzhifuwu_inner);
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        // initView must run before setupToolbarNav because it assigns appBar.
        initView();
        NavHelper.setupToolbarNav(this, appBar);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        appBar = ViewFinder.findView(this, R.id.app_toolbar);
        titleText = ViewFinder.findView(this, R.id.app_toolbar_title);

        companytext = findViewById(R.id.inner_company);
        positiontext = findViewById(R.id.inner_position);
        usernametext = findViewById(R.id.inner_username);
        contacttext = findViewById(R.id.inner_contact);
        demandDesctext = findViewById(R.id.inner_descContent);

        submitBtn = findViewById(R.id.btn_submit);
        submitBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        switch (v.getId()) {
            case R.id.btn_submit://提交
                // On failed validation the exit hook is called here before the early return, so it
                // stays paired with the enter hook above.
                if (!checkInput()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                commit();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void commit() {
        // With Void parameters doTask takes no input; it reads the form fields itself, and its
        // AdviserResponse result is typed to reach onSuccess.
        new ProgressDialogTask<Void, Void, AdviserResponse>(this) {

            @Override
            protected void onStart() {
                super.onStart();
                // The progress text comes from a string resource, so it follows the app's locale.
                showIndeterminate(ZengZhiInnerActivity.this.getString(R.string.Is_submitted));
            }

            @Override
            protected AdviserResponse doTask(Void... params) throws Exception {
                SaveAdviserBody body = new SaveAdviserBody();
                // The launch type goes in unchanged, for example 3 when the form was opened from
                // the services menu.
                body.adviserType = type;
                body.company = companytext.getText().toString();
                body.contact = contacttext.getText().toString();
                body.position = positiontext.getText().toString();
                body.username = usernametext.getText().toString();
                body.demandDesc = demandDesctext.getText().toString();

                // The response is not inspected in onSuccess; reaching it is enough to show the
                // success toast and close the form.
                return DataModule.instance().saveAdviser(body);
            }

            @Override
            protected void onSuccess(AdviserResponse response) {
                super.onSuccess(response);
                Toaster.show(ZengZhiInnerActivity.this, "提交成功");
                // Finishing the activity returns the user to the screen that launched the form.
                ZengZhiInnerActivity.this.finish();
            }

            @Override
            protected void onException(Exception ex) {
                super.onException(ex);
                // The activity is not finished here, so the typed text remains and the user can
                // submit again.
                Toaster.show(ZengZhiInnerActivity.this, ex, "提交失败");
            }
        }.executeOnDefaultThreadPool();
    }

    /**
     * Checks the fields from top to bottom and stops at the first empty one, so each tap shows
     * only one prompt. For example, with company and position filled but name empty, only the name
     * prompt appears. Only a length of zero fails, so a field holding only spaces passes.
     */
    private boolean checkInput() {
        if (companytext.getText().toString().length() == 0) {
            Toaster.show(this, "请输入政府名称");
            return false;
        }

        if (positiontext.getText().toString().length() == 0) {
            Toaster.show(this, "请输入职位");
            return false;
        }

        if (usernametext.getText().toString().length() == 0) {
            Toaster.show(this, "请输入姓名");
            return false;
        }

        if (contacttext.getText().toString().length() == 0) {
            Toaster.show(this, "请输入联系方式");
            return false;
        }

        if (demandDesctext.getText().toString().length() == 0) {
            Toaster.show(this, "请输入描述");
            return false;
        }
        return true;
    }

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
