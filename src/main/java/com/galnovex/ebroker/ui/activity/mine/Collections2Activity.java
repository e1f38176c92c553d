/*
 * Shows the user's saved collections as up to three tabs, one per type that has at least one item,
 * and lets the user clear every item of the selected type. onCreate binds the views and calls
 * getCollection. Its worker thread counts each type through DataModule, fills fragmentList and
 * titleList together, then sends message 0 to mHandler. On the main thread the handler attaches
 * the pager adapter and tabs and wires the clear button; its confirmation sets body.collectType
 * and calls removeAllCollection. A successful clear relaunches the activity so the counts and tabs
 * are rebuilt, and every step sets collectType on the one shared PageBody before use.
 */
package com.galnovex.ebroker.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galnovex.common.ui.dialog.LoadingDialog;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.PageBody;
import com.galnovex.ebroker.ui.TipDialog;
import com.galnovex.ebroker.ui.adapter.CollectionsViewPagerAdapter;
import com.galnovex.ebroker.ui.fragment.AvailablePremises2Fragment;
import com.galnovex.ebroker.ui.fragment.BaseFragment;
import com.galnovex.ebroker.ui.fragment.CollectionsBuildingFragment;
import com.galnovex.ebroker.ui.fragment.CollectionsCompanyFragment;
import com.galnovex.ebroker.ui.fragment.CollectionsStockFragment;
import com.galnovex.ebroker.ui.view.CollectionsViewPager;
import com.galnovex.ebroker.util.LanguageUtil;
import com.galnovex.ebroker.util.NavHelper;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.google.android.material.tabs.TabLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class Collections2Activity extends AppCompatActivity {

    /**
     * Builds an explicit intent with no extras, since the screen loads all of its counts itself.
     */
    public static Intent actionView(Context c) {
        return new Intent(c, Collections2Activity.class);
    }

    Toolbar toolbar;
    Collections2Activity activity;
    AvailablePremises2Fragment availablePremises2Fragment;
    CollectionsBuildingFragment buildingFragment;
    CollectionsStockFragment stockFragment;
    CollectionsViewPager viewPager;
    TabLayout tabLayout;
    /**
     * Parallel to titleList: fragment i is shown under title i, so getCollection adds both for a
     * type in the same step.
     */
    List<BaseFragment> fragmentList;
    List<String> titleList;


    /**
     * Views are bound before getCollection because the handler message it leads to uses viewPager
     * and tabLayout; the NBS calls bracket this and the other lifecycle methods for the monitoring
     * agent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collections2);
        // Kept so the anonymous listeners, the handler and the tasks below can pass the activity
        // where their own this would be the inner object.
        activity = this;
        toolbar = (Toolbar) findViewById(R.id.app_toolbar);
        viewPager = (CollectionsViewPager) findViewById(R.id.view_pager);
        tabLayout = (TabLayout) findViewById(R.id.table_layout);
        NavHelper.setupToolbarNav(this, toolbar);
        getCollection();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Created while the activity is built, which Android does on the main thread, so handleMessage
     * runs there and can touch views that the worker thread in getCollection must not.
     */
    private Handler mHandler = new Handler() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void handleMessage(final Message msg) {
            NBSRunnableInstrumentation.preRunMethod(this);
            // 0 is the only message sent, posted only after all three counts succeed; any other
            // value is ignored.
            if (msg.what == 0) {
                // One tab offers no choice, so the strip is hidden; with no tabs the clear button
                // is hidden too, so its click handler below never reads an empty titleList.
                if (titleList.size() < 2) {
                    if (titleList.size() == 0) {
                        findViewById(R.id.btn_clear_all).setVisibility(View.GONE);
                    }
                    tabLayout.setVisibility(View.GONE);
                }
                // The adapter is built only here, after the worker thread has finished filling
                // both lists.
                viewPager.setAdapter(new CollectionsViewPagerAdapter(getFragmentManager(), activity, fragmentList, titleList));
                viewPager.setScroll(false);
                // Tabs are taken from the adapter's pages, so their order is the building, stock,
                // company order from getCollection.
                tabLayout.setupWithViewPager(viewPager);

                findViewById(R.id.btn_clear_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        TipDialog dialog = new TipDialog(activity);
                        dialog.setMessage(getString(R.string.are_you_sure_clear_all));
                        dialog.setLeftBtnText(getString(R.string.sub_yes));
                        dialog.setRightBtnText(getString(R.string.sub_no));
                        dialog.setTextGravity(Gravity.CENTER);
                        dialog.hideTitleText();
                        // the cancel listener carries out the clearing of the selected tab's collection type
                        dialog.setOnCancelListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v);
                                // A building tab can only sit at position 0, but position 0 may
                                // hold another type, so the title checks below override it.
                                // Example: building 0, stock 2, company 1 gives titles [stock,
                                // company]; at tab 0 collectType is first "1", then "3" from the
                                // stock title.
                                if (tabLayout.getSelectedTabPosition() == 0) {
                                    body.collectType = "1";
                                }
                                if (titleList.get(tabLayout.getSelectedTabPosition()).equals(getString(R.string.stock))) {
                                    body.collectType = "3";
                                }
                                if (titleList.get(tabLayout.getSelectedTabPosition()).equals(getString(R.string.company))) {
                                    body.collectType = "2";
                                }
                                // Runs with the collectType chosen above, because
                                // removeAllCollection sends the shared body as it stands.
                                removeAllCollection();
                                dialog.dismiss();
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                        // This listener only closes the dialog and leaves the collections
                        // untouched.
                        dialog.setOnSureListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v);
                                dialog.dismiss();
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                        dialog.show();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    /**
     * Removes every collection of body.collectType through DataModule under an indeterminate
     * progress dialog, so the caller must set collectType first. On success the activity finishes
     * and relaunches with its own intent, which makes getCollection recount so emptied types lose
     * their tab. On failure a request_error toast appears and the screen stays as it is.
     */
    final void removeAllCollection() {
        new ProgressDialogTask<Void, Void, String>(activity) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(context.getString(R.string.is_the_operation));
            }

            @Override
            protected String doTask(Void... params) throws Exception {
                return DataModule.instance().removeAllCollection(body);
            }

            @Override
            protected void onSuccess(String result) {
                super.onSuccess(result);
                finish();
                startActivity(getIntent());
            }

            @Override
            protected void onException(Exception ex) {
                super.onException(ex);
                Toaster.show(activity, getString(R.string.request_error));
            }
        }.executeOnDefaultThreadPool();
    }

    /**
     * Shared request body: getCollection and the clear dialog each overwrite collectType before a
     * call, so after loading it holds "2" until a tab is cleared.
     */
    PageBody body = new PageBody();

    /**
     * Counts building ("1"), stock ("3") and company ("2") collections in this fixed order. A
     * fragment and a title are added only for a nonzero count, so this order is also the tab
     * order. Both lists are recreated on each call. A failed count shows request_error and builds
     * no tabs.
     */
    public void getCollection() {
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
        final LoadingDialog progress = new LoadingDialog(this);
        progress.setCancelable(false);
        progress.setCanceledOnTouchOutside(false);
        progress.show();
        progress.setLoadingTip(getString(R.string.loading_list));
        // The three counts are DataModule calls made off the main thread; this thread fills
        // fragmentList and titleList, and only the message to mHandler hands control back to the
        // main thread.
        new Thread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                try {
                    body.collectType = "1";
                    int dataNum6 = DataModule.instance().getBuildingCollection(body).size();
                    // A type with zero items gets neither a fragment nor a title, so it never
                    // appears as a tab.
                    if (dataNum6 > 0) {
                        buildingFragment = new CollectionsBuildingFragment();
                        fragmentList.add(buildingFragment);
                        // The building title depends on the language, which is why the clear
                        // handler finds this tab by position and not by title.
                        if (LanguageUtil.isEngLish()) {
                            titleList.add(activity.getResources().getString(R.string.building));
                        } else {
                            titleList.add(activity.getResources().getString(R.string.building_level));
                        }
                    }
                    body.collectType = "3";
                    int dataNum7 = DataModule.instance().getStockCollection(body).size();
                    if (dataNum7 > 0) {
                        titleList.add(activity.getResources().getString(R.string.stock));
                        stockFragment = new CollectionsStockFragment();
                        fragmentList.add(stockFragment);
                    }
                    body.collectType = "2";
                    int dataNum8 = DataModule.instance().getCompanyCollection(body).size();
                    if (dataNum8 > 0) {
                        CollectionsCompanyFragment companyFragment = new CollectionsCompanyFragment();
                        fragmentList.add(companyFragment);
                        titleList.add(activity.getResources().getString(R.string.company));
                    }

                    // Dismissed before the message is posted, so the dialog is gone by the time
                    // the tabs appear.
                    progress.dismiss();
                    mHandler.sendEmptyMessage(0);
                } catch (Exception e) {
                    // Offline, a count never loaded before has no list in the cache, so its
                    // size() fails too.
                    e.printStackTrace();
                    progress.dismiss();
                    // The toast is posted to the UI thread; no message goes to mHandler here, so
                    // the pager gets no adapter and the clear button is never wired.
                    runOnUiThread(() -> Toaster.show(activity, getString(R.string.request_error)));
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }).start();
    }

    /**
     * This and the lifecycle overrides below only report to the monitoring agent, then defer to
     * the framework.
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
