/*
 * Collects a request form with project name, user name, contact, region, area and demand
 * description, and submits it as a DailiBuildingBody through DataModule.saveAgentBuilding.
 * onCreate inflates the layout and wires only the submit button. onClick runs checkInput first and
 * calls commit only when every one of the six fields passes. commit reads the field values on a
 * pool thread behind a progress dialog, then closes the screen after a success toast or keeps it
 * open after a failure toast. The lifecycle and input overrides only add instrumentation calls.
 */
package com.galnovex.ebroker.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.AdviserResponse;
import com.galnovex.ebroker.data.entity.DailiBuildingBody;
import com.galnovex.ebroker.data.entity.ProjectType;
import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.ui.view.SelectProjectTypePopup;
import com.galnovex.ebroker.ui.view.SelectTypeItemPopup;
import com.galnovex.ebroker.util.InputChecker;
import com.galnovex.ebroker.util.NavHelper;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.ViewFinder;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class WeituoDailiActivity extends BaseActivity implements View.OnClickListener {
    private static final int REQUEST_SELECT_CITY = 100;

    private Toolbar appBar;
    private TextView mTvBType;
    private TextView mTvCity;
    private TextView mTvType;
    EditText usernametext;
    EditText projectNametext;
    EditText regiontext;
    EditText demandDesctext;
    EditText contacttext;
    EditText areatext;
    Button submitBtn;

    private SelectTypeItemPopup typeSelectPop;
    private ViewGroup rootLayout;
    private List<TypeItem> saleItems;

    private SelectProjectTypePopup projectTypePopup;
    private final ProjectType[] projectTypes = {ProjectType.AGENT_PROJECT, ProjectType.BUSINESS_BUILDING};

    /**
     * Builds a plain launch Intent; this screen reads no extras.
     */
    public static Intent actionView(Context context) {
        return new Intent(context, WeituoDailiActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // The layout must provide app_toolbar, layout_root, the six inner_ fields and btn_submit,
        // since initView casts each lookup without a null check.
        setContentView(R.layout.activity_zengzhifuwu_wtdl);
        initView();
        NavHelper.setupToolbarNav(this, appBar);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Mixes ViewFinder.findView and findViewById. Either way, each cast assumes the id names a
     * widget of that exact type.
     */
    private void initView() {
        appBar = (Toolbar) ViewFinder.findView(this, R.id.app_toolbar);
        rootLayout = (ViewGroup) ViewFinder.findView(this, R.id.layout_root);
        projectNametext = (EditText) findViewById(R.id.inner_projectName);
        usernametext = (EditText) findViewById(R.id.inner_username);
        regiontext = (EditText) findViewById(R.id.inner_region);
        demandDesctext = (EditText) findViewById(R.id.inner_demandDesc);
        contacttext = (EditText) findViewById(R.id.inner_contact);
        areatext = (EditText) findViewById(R.id.inner_area);
        submitBtn = (Button) findViewById(R.id.btn_submit);
        // Only the submit button gets this activity as its click listener, so onClick only ever
        // sees btn_submit.
        submitBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        switch (v.getId()) {
            case R.id.btn_submit:
                // Validation runs before anything is sent. checkInput has already shown the toast
                // for the first empty field when it returns false.
                if (checkInput()) {
                    commit();
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private String projectName;
    private String username;
    private String region;
    private String demandDesc;
    private String contact;
    private String area;

    /**
     * Runs the submission on a pool thread. The field values are read inside doTask, after
     * checkInput has passed.
     */
    private void commit() {
        new ProgressDialogTask<Void, Void, AdviserResponse>(this) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(getString(R.string.Is_submitted));
            }

            @Override
            protected AdviserResponse doTask(Void... params) throws Exception {
                DailiBuildingBody body = new DailiBuildingBody();
                // Each value comes from InputChecker.getTrimText, the same call checkInput tested,
                // so every field sent here is one that passed validation.
                body.username = InputChecker.getTrimText(usernametext);
                body.projectName = InputChecker.getTrimText(projectNametext);
                body.area = InputChecker.getTrimText(areatext);
                body.contact = InputChecker.getTrimText(contacttext);
                body.demandDesc = InputChecker.getTrimText(demandDesctext);
                body.region = InputChecker.getTrimText(regiontext);
                body.area = InputChecker.getTrimText(areatext);
                // The AdviserResponse returned here reaches onSuccess, which does not look at its
                // contents.
                return DataModule.instance().saveAgentBuilding(body);
            }

            @Override
            protected void onSuccess(AdviserResponse results) {
                super.onSuccess(results);
                Toaster.show(WeituoDailiActivity.this, "提交成功");
                // The screen closes only on success. On failure the form stays open with its input
                // intact for another attempt.
                finish();
            }

            @Override
            protected void onException(Exception exception) {
                super.onException(exception);
                // This Toaster overload receives the exception as well as the fallback text.
                Toaster.show(WeituoDailiActivity.this, exception, "提交失败");
            }
        }.executeOnDefaultThreadPool();
    }

    /**
     * Tests the fields in a fixed order: project name, user name, contact, region, area, demand
     * description. It stops at the first empty one, so only one toast appears. Example: with the
     * project name filled and the user name empty, it shows user_update_name_hint and returns
     * false without checking the later fields.
     */
    private boolean checkInput() {

        if (Texts.isTrimmedEmpty(InputChecker.getTrimText(projectNametext))) {
            Toaster.show(this, getString(R.string.enter_project_name));
            return false;
        }
        if (Texts.isTrimmedEmpty(InputChecker.getTrimText(usernametext))) {
            Toaster.show(this, getString(R.string.user_update_name_hint));
            return false;
        }

        if (Texts.isTrimmedEmpty(InputChecker.getTrimText(contacttext))) {
            Toaster.show(this, getString(R.string.user_update_mobile_hint));
            return false;
        }

        if (Texts.isTrimmedEmpty(InputChecker.getTrimText(regiontext))) {
            Toaster.show(this, getString(R.string.input_Region));
            return false;
        }

        if (Texts.isTrimmedEmpty(InputChecker.getTrimText(areatext))) {
            Toaster.show(this, getString(R.string.input_area));
            return false;
        }
        if (Texts.isTrimmedEmpty(InputChecker.getTrimText(demandDesctext))) {
            Toaster.show(this, getString(R.string.input_demand_project));
            return false;
        }
        return true;
    }

    /**
     * This and the following lifecycle and input overrides only call instrumentation hooks around
     * the normal framework behaviour.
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
