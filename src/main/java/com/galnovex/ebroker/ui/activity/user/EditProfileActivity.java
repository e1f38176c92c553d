/*
 * Lets the user edit one text value and hand it back to the screen that opened it. A caller builds
 * the launch intent with actionView, onCreate copies its extras into the title, hint, text and
 * maxEms fields, initView binds the views and the confirm button, and render pushes the fields
 * into those views. Confirming returns the trimmed text under the "data" extra with RESULT_OK and
 * closes the screen. The remaining overrides only wrap the superclass calls in instrumentation
 * begin and end hooks.
 */
package com.galnovex.ebroker.ui.activity.user;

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
import com.galnovex.ebroker.util.InputChecker;
import com.galnovex.ebroker.util.NavHelper;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.ViewFinder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Used for editing a single profile value such as name, sign or other values.
 * The type of the input data must be string.
 */
@NBSInstrumented
public class EditProfileActivity extends BaseActivity {
    /**
     * Intent keys written by actionView and read back in onCreate; both sides must use the same
     * constants.
     */
    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_HINT = "extra_hint";
    private static final String EXTRA_DEF_VALUE = "extra_def_value";
    private static final String EXTRA_MAX_EMS = "extra_max_ems";

    // views
    private Toolbar appBar;
    private TextView appTitleText;
    private EditText editText;

    private String title;
    private String hint;
    private String text;
    /**
     * Passed to EditText.setMaxEms in render; stays 20 when the launching intent carries no value.
     */
    private int maxEms;

    /**
     * Only the title, default value, hint and width limit are configurable; the value type is
     * always a string.
     */
    public static Intent actionView(Context context, String title, String def, String hint, int maxEms) {
        return new Intent(context, EditProfileActivity.class)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_DEF_VALUE, def)
                .putExtra(EXTRA_HINT, hint)
                .putExtra(EXTRA_MAX_EMS, maxEms);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        // A missing string extra leaves that field null, and render passes it to the views
        // unchanged.
        title = getIntent().getStringExtra(EXTRA_TITLE);
        hint = getIntent().getStringExtra(EXTRA_HINT);
        text = getIntent().getStringExtra(EXTRA_DEF_VALUE);
        maxEms = getIntent().getIntExtra(EXTRA_MAX_EMS, 20);

        // initView must run first: setupToolbarNav needs appBar, and render needs the title and
        // editor views assigned.
        initView();
        NavHelper.setupToolbarNav(this, appBar);
        render();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Show the view data.
     */
    private void render() {
        appTitleText.setText(title);
        editText.setHint(hint);
        editText.setMaxEms(maxEms);
        // Pre-fills only when the default holds visible characters. For example, a default of "  "
        // leaves the field empty so the hint shows.
        if (!Texts.isTrimmedEmpty(text)) {
            editText.setText(text);
        }
    }

    private void initView() {
        ViewFinder finder = new ViewFinder(this);
        appBar = finder.find(R.id.app_toolbar);
        appTitleText = finder.find(R.id.app_toolbar_title);
        editText = finder.find(R.id.editor);

        // Only this button produces a result; leaving through back or the toolbar skips setResult
        // here, so the caller gets no "data" extra.
        finder.find(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // The local text shadows the text field, so the returned value is what is typed
                // now, trimmed, not the original default.
                String text = InputChecker.getTrimText(editText);
                Intent data = new Intent();
                data.putExtra("data",text);
                EditProfileActivity.this.setResult(RESULT_OK,data);
                EditProfileActivity.this.finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    /**
     * Touch events are reported to the instrumentation before normal dispatch; the return value is
     * unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Key presses are recorded and then handled by the superclass as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each lifecycle override brackets the superclass call with instrumentation begin and end
     * markers.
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

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

}
