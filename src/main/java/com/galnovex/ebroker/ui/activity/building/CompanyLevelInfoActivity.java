/*
 * Shows a company's details in tabs and lets the user add it to or remove it from their collection
 * with a checkbox. The customer id from the launch intent is kept in a public static field, so
 * each new launch overwrites it. A click on the box calls collect, which requires login and then
 * runs a ProgressDialogTask. A check sends a CollectionRequest, and the returned id is stored in
 * cancelCollectionRequest. An uncheck sends that stored request, so cancelling depends on
 * collectionId having been set first, by an earlier successful collect or by other code through
 * the public field.
 */
package com.galnovex.ebroker.ui.activity.building;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.CancelCollectionRequest;
import com.galnovex.ebroker.data.entity.CollectionRequest;
import com.galnovex.ebroker.data.entity.ProjectType;
import com.galnovex.ebroker.ui.TipDialog;
import com.galnovex.ebroker.ui.adapter.CompanyLevelViewPageAdapter;
import com.galnovex.ebroker.util.NavHelper;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.google.android.material.tabs.TabLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class CompanyLevelInfoActivity extends AppCompatActivity {
    static String EXTRA_CUSTOMERID = "customerId";
    static String EXTRA_COMPANYNAME = "companyName";
    /**
     * Static, so it holds the value from the most recent launch rather than from this instance.
     */
    public static String customerId;
    TabLayout tabLayout;
    Toolbar toolbar;
    ViewPager viewPager;
    CompanyLevelViewPageAdapter adapter;
    public CheckBox cbCollection;
    TextView title;
    /**
     * Carries the collectionId from the last successful collect and is sent as is when the box is
     * unchecked.
     */
    public CancelCollectionRequest cancelCollectionRequest = new CancelCollectionRequest();

    /**
     * Bundles the customer id and the company name shown as the toolbar title.
     */
    public static Intent actionView(Context context, String id, String companyName) {
        return new Intent(context, CompanyLevelInfoActivity.class).putExtra(EXTRA_CUSTOMERID, id).putExtra(EXTRA_COMPANYNAME, companyName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_level_info);

        customerId = getIntent().getStringExtra(EXTRA_CUSTOMERID);

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        toolbar = findViewById(R.id.app_toolbar);
        title = findViewById(R.id.app_toolbar_title);
        title.setText(getIntent().getStringExtra(EXTRA_COMPANYNAME));
        NavHelper.setupToolbarNav(this, toolbar);

        // The tabs are built from the pager adapter's pages by setupWithViewPager.
        adapter = new CompanyLevelViewPageAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        cbCollection = findViewById(R.id.cb_collection);
        // A click listener, not a checked-change listener, so the setChecked calls inside collect
        // do not start another request. By the time onClick runs, isChecked already holds the new
        // state.
        cbCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                collect(cbCollection.isChecked());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * isCollected is the box's new state. A user who is not logged in sees the login tip and the
     * box is unticked, whichever way it was toggled.
     */
    private void collect(final boolean isCollected) {
        if (!DataModule.hasLogin()) {
            new TipDialog(this).LoginFunction();
            cbCollection.setChecked(false);
            return;
        }
        new ProgressDialogTask<Void, Void, String>(this) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(getString(R.string.is_the_operation));
            }

            @Override
            protected String doTask(Void... voids) throws Exception {
                if (isCollected) {
                    CollectionRequest body = new CollectionRequest();
                    // The id is read again from this activity's intent rather than from the static
                    // field, so another launch cannot change which customer is collected.
                    body.customerId = CompanyLevelInfoActivity.this.getIntent().getStringExtra(EXTRA_CUSTOMERID);
                    body.projectType = ProjectType.BUSINESS_BUILDING;
                    body.collectType = "2";
                    return DataModule.instance().collection(body);
                } else {
                    return DataModule.instance().cancelCollection(cancelCollectionRequest);
                }


            }

            @Override
            protected void onSuccess(String collectionId) {
                super.onSuccess(collectionId);
                if (!Texts.isTrimmedEmpty(collectionId)) {
                    cancelCollectionRequest.collectionId = collectionId;
                    cbCollection.setChecked(true);
                } else {
                    cbCollection.setChecked(false);
                }
            }

            @Override
            protected void onException(Exception exception) {
                super.onException(exception);
                cbCollection.setChecked(!isCollected);
            }
        }.executeOnDefaultThreadPool();
    }

    /**
     * NBS instrumentation hooks here and in the lifecycle overrides wrap the normal super calls.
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
