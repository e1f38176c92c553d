/*
 * Paged list of sales tracking records for one customer, built on AbsDataSetListActivity, whose
 * onCreate creates the view, list controller and presenter. This screen then binds the toolbar and
 * title, resets the presenter and loads the records for a customer id and a type string. The type
 * travels in the intent's MIME type field and is also given to the list adapter. The lifecycle and
 * input overrides wrap framework calls with NetworkBench instrumentation hooks.
 */
package com.galnovex.ebroker.ui.activity.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.SalesTrackingItem;
import com.galnovex.ebroker.ui.activity.building.CompanyLevelInfoActivity;
import com.galnovex.ebroker.ui.adapter.SalesTrackingListAdapter;
import com.galnovex.ebroker.util.NavHelper;
import com.galnovex.ebroker.util.ViewFinder;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class SalesTrackingListActivity extends AbsDataSetListActivity<SalesTrackingItem> {

    /**
     * Read in onCreate with Intent.getType, because actionView stores it through setType rather
     * than as an extra.
     */
    String type;

    public static Intent actionView(Context context, String type) {
        return new Intent(context, SalesTrackingListActivity.class).setType(type);
    }
    private Toolbar appBar;
    private TextView titleText;
    @Override
    public View onCreateView() {
        // Inflated without a parent; the base class sets it as the content view, and
        // TrackListActivity uses the same layout.
        return LayoutInflater.from(this).inflate(R.layout.activity_system_messages, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // Must run after super.onCreate, because the toolbar views and the list controller exist
        // only once the base class has set the content and built the controller; before that,
        // listView() returns null.
        initView();

        type = getIntent().getType();
        NavHelper.setupToolbarNav(this, appBar);
        String title = getResources().getString(R.string.sales_tracking);
        titleText.setText(title);

        // Reset comes before load. The customer id comes from a static field of
        // CompanyLevelInfoActivity, not from this intent, so that field must already hold the
        // wanted customer.
        presenter().reset();
        presenter().load(DataModule.instance().getSalesTrackingRecordList(CompanyLevelInfoActivity.customerId, type));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        appBar = (Toolbar) ViewFinder.findView(this, R.id.app_toolbar);
        titleText = (TextView) ViewFinder.findView(this, R.id.app_toolbar_title);
        // Taps on items only produce the instrumentation enter and exit events; no other action is
        // taken.
        this.listView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position);
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

    @Override
    protected ArrayAdapter<SalesTrackingItem> createDataSetAdapter(ListView listView) {
        // The adapter receives the type field along with the context.
        return new SalesTrackingListAdapter(this, type);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Reports the touch to the gesture instrumentation, then dispatches normally.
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
