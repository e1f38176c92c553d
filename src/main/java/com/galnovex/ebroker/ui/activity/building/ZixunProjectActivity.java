/*
 * Lets a logged-in user send a text message about a project identified by id. actionView routes
 * guests to LoginActivity. onCreate reads the id and the name, shows the name, and wires the
 * submit button to submit. submit checks the trimmed input and, when it is not empty, posts a
 * ProjectMsgBody through a ProgressDialogTask. The screen closes on success and stays open with a
 * toast on failure.
 */
package com.galnovex.ebroker.ui.activity.building;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.ProjectMsgBody;
import com.galnovex.ebroker.ui.activity.user.LoginActivity;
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

@NBSInstrumented
public class ZixunProjectActivity extends BaseActivity {
    private Toolbar appBar;

    private final static String EXTRA_ID = "extra_id";
    private final static String EXTRA_NAME = "extra_name";

    private String id;
    private String name;

    private EditText contentEdit;
    private TextView nameText;

    /**
     * Returns a LoginActivity intent when DataModule.hasLogin() is false, so starting the result
     * does not open this screen for a guest.
     */
    public static Intent actionView(Context context, String id, String name) {
        if(!DataModule.hasLogin()){
            return new Intent(context, LoginActivity.class);
        }
        return new Intent(context, ZixunProjectActivity.class)
                .putExtra(EXTRA_ID, id)
                .putExtra(EXTRA_NAME, name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zixun_project);
        // id is null if its extra is absent; it becomes body.budId unchanged.
        id = getIntent().getStringExtra(EXTRA_ID);
        name = getIntent().getStringExtra(EXTRA_NAME);

        initView();

        // Runs after initView because appBar is only assigned there; in the other order a null
        // toolbar would be passed.
        NavHelper.setupToolbarNav(this, appBar);
        NBSAppInstrumentation.activityCreateEndIns();
    }


    private void initView() {
        appBar = ViewFinder.findView(this, R.id.app_toolbar);
        nameText = ViewFinder.findView(this, R.id.name_text);
        contentEdit = ViewFinder.findView(this, R.id.content_text);
        // The button is looked up without being kept in a field, since only its listener is
        // needed.
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                submit();
                NBSActionInstrumentation.onClickEventExit();
            }
        });


        nameText.setText(name);
    }

    private void submit() {
        // text is final so the anonymous task can read it. The value is captured at click time, so
        // edits made while the request runs are not sent.
        final String text = InputChecker.getTrimText(contentEdit);
        // Empty input shows a prompt and returns before any task is created.
        if (Texts.isTrimmedEmpty(text)) {
            Toaster.show(this, "请输入留言内容");
            return;
        }


        new ProgressDialogTask<Void, Void, String>(this) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(ZixunProjectActivity.this.getString(R.string.Is_submitted));
            }

            @Override
            protected String doTask(Void... params) throws Exception {
                // budId carries this screen's id, and message carries the trimmed text.
                ProjectMsgBody body = new ProjectMsgBody();
                body.budId = ZixunProjectActivity.this.id;
                body.message = text;
                return DataModule.instance().submitMessage(body);
            }

            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                // On success the screen closes; on failure it stays open with the typed text, so
                // the user can send again.
                Toaster.show(ZixunProjectActivity.this, "提交成功");
                ZixunProjectActivity.this.finish();
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                // The toast receives the exception and a network-error fallback string.
                Toaster.show(ZixunProjectActivity.this, e, ZixunProjectActivity.this.getString(R.string.network_error));
            }
        }.executeOnDefaultThreadPool();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Reports each touch to the gesture instrumentation, then dispatches normally.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int key, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(key);
        return super.onKeyDown(key, event);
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
