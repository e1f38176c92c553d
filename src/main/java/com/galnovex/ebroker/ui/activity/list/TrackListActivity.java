/*
 * Paged list of tracking entries for one project, built on AbsDataSetListActivity, whose onCreate
 * creates the view, list controller and presenter. This screen reads the project id extra, sets up
 * toolbar navigation and the title, then resets the presenter and loads what
 * DataModule.trackProject gives for that id. The lifecycle and input overrides wrap framework
 * calls with NetworkBench instrumentation hooks.
 */
package com.galnovex.ebroker.ui.activity.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.TrackItem;
import com.galnovex.ebroker.ui.adapter.TrackAdapter;
import com.galnovex.ebroker.util.NavHelper;
import com.galnovex.ebroker.util.ViewFinder;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class TrackListActivity extends AbsDataSetListActivity<TrackItem> {
    /**
     * Extra key shared by actionView and onCreate; its value is the project id string.
     */
    private static final String EXTRA_PROJECT_Id = "projectId";

    public static Intent actionView(Context context, String projectId) {
        return new Intent(context, TrackListActivity.class).putExtra(EXTRA_PROJECT_Id, projectId);
    }

    private Toolbar appBar;
    private TextView titleText;
    String projectId;


    @Override
    public View onCreateView() {
        // Uses the same layout as the sales tracking list; the base class sets it as content.
        return LayoutInflater.from(this).inflate(R.layout.activity_system_messages, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, because the toolbar views belong to the layout the base class
        // has just set as content.
        initView();

        // A missing extra yields null, which is passed to trackProject unchanged.
        projectId = getIntent().getStringExtra(EXTRA_PROJECT_Id);
        NavHelper.setupToolbarNav(this, appBar);
        // Sets the same title string that initView already applied.
        titleText.setText(getString(R.string.track));
        // Reset comes before load, and the load result depends only on projectId.
        presenter().reset();
        presenter().load(DataModule.instance().trackProject(projectId));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        appBar = (Toolbar) ViewFinder.findView(this, R.id.app_toolbar);
        titleText = (TextView) ViewFinder.findView(this, R.id.app_toolbar_title);
        titleText.setText(getString(R.string.track));
    }


    @Override
    protected ArrayAdapter<TrackItem> createDataSetAdapter(ListView listView) {
        // Unlike the sales tracking screen, the adapter needs only the context.
        return new TrackAdapter(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Reports the touch to the gesture instrumentation, then dispatches normally.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key code for instrumentation, then defers to the default key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // The lifecycle overrides below only bracket the framework call with instrumentation
        // hooks; onStop has a single hook before super.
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
