/*
 * Shows one of four paged company lists, chosen by the integer type extra: 1 to 4 select owned
 * properties, POBRC entries, landlord owners and history deal records. Pulling to refresh sets
 * pageNum to 0 and fetches again; pulling to load more increments pageNum and fetches the next
 * page. Each fetch runs as a ProgressDialogTask; on success, page 0 replaces the backing list and
 * any later page is appended, then the shared adapter is notified. The lifecycle and input
 * overrides only wrap framework calls with NetworkBench instrumentation hooks.
 */
package com.galnovex.ebroker.ui.activity.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.ListBody;
import com.galnovex.ebroker.data.info.HistoryDealRecordInfo;
import com.galnovex.ebroker.data.info.LandlordOwnerInfo;
import com.galnovex.ebroker.data.info.OwnedPropertiesInfo;
import com.galnovex.ebroker.ui.adapter.HistoryTransationAdapter;
import com.galnovex.ebroker.ui.adapter.LandlordOwnerListAdapter;
import com.galnovex.ebroker.ui.fragment.OwnedPropertiesFragment;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ListActivity extends AppCompatActivity {
    Toolbar toolbar;
    TextView toolbarTitlet;
    ListView listView;
    PullToRefreshLayout pullToRefreshLayout;

    /**
     * Each list is handed by reference to its adapter in onCreate, so the fetch callbacks mutate
     * it in place and then notify the adapter; only the list matching type is ever filled.
     */
    List<OwnedPropertiesInfo.OwnedProperty> ownedPropertyList = new ArrayList<>();
    List<OwnedPropertiesInfo.POBRC> pobrcList = new ArrayList<>();
    List<LandlordOwnerInfo> landlordOwnerList = new ArrayList<>();
    List<HistoryDealRecordInfo> historyDealRecordList = new ArrayList<>();

    BaseAdapter adapter;

    /**
     * List kind read from the intent, 0 when the extra is absent; getList and the adapter switch
     * handle only 1 to 4.
     */
    int type;
    /**
     * Zero-based page number sent to the data module; refresh sets it to 0, and load more adds 1
     * before fetching.
     */
    int pageNum;

    /**
     * The list kind travels in the "type" extra.
     */
    public static Intent actionView(Context context, int type) {
        return new Intent(context, ListActivity.class).putExtra("type", type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list);
        type = getIntent().getIntExtra("type", 0);

        toolbar = (Toolbar) findViewById(R.id.app_toolbar);
        toolbarTitlet = (TextView)findViewById(R.id.app_toolbar_title);
        listView = (ListView) findViewById(R.id.list_view);


        // Must match the cases in getList, so that the adapter shows the same list the fetch
        // fills.
        switch (type) {
            case 1:
                adapter = new OwnedPropertiesFragment.OwnedPropertyAdapter(this, ownedPropertyList);
                break;
            case 2:
                adapter = new OwnedPropertiesFragment.POBRCAdapter(this, pobrcList);
                break;
            case 3:
                adapter = new LandlordOwnerListAdapter(this, landlordOwnerList);
                break;
            case 4:
                adapter = new HistoryTransationAdapter(this,historyDealRecordList);
                break;
        }
        listView.setAdapter(adapter);
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pulltorefresh);
        // Nothing is fetched in onCreate; the list is filled only once the user pulls to refresh
        // or to load more.
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // The work is posted 2000 ms later through a Handler bound to the calling thread's
                // looper.
                new Handler().postDelayed(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        // Resetting to page 0 makes the success callback clear the list before
                        // adding, so a refresh replaces the contents instead of appending.
                        pageNum = 0;
                        getList();
                        // getList only starts a background task, so this notify runs before new
                        // data arrives, and the task's onSuccess notifies again once the list has
                        // changed; the refresh indicator is likewise closed here, not when the
                        // fetch ends.
                        adapter.notifyDataSetChanged();
                        pullToRefreshLayout.finishRefresh();
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                }, 2000);
            }

            @Override
            public void loadMore() {
                new Handler().postDelayed(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        // Example: after a refresh pageNum is 0; the first load more requests page
                        // 1 and the second requests page 2, each appended after the items already
                        // shown.
                        pageNum++;
                        getList();
                        adapter.notifyDataSetChanged();
                        pullToRefreshLayout.finishLoadMore();
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                }, 2000);
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Starts the fetch for the current type with the current pageNum; any other type starts
     * nothing.
     */
    private void getList(){

            switch (type) {
                case 1:
                    getCompanyOwnerPropertys();
                    break;
                case 2:
                    getCompanyOwnerCompanys();
                    break;
                case 3:
                    getCompanyLandlordOwners();
                    break;
                case 4:
                    getCompanyHistoryDealRecords();
                    break;
            }

    }

    /**
     * Fetches one page of owned properties in the background behind an indeterminate progress
     * dialog. doTask and onSuccess both read the pageNum field itself, not a captured copy, so
     * each sees the value the field holds when it runs.
     */
    private void getCompanyOwnerPropertys(){
        new ProgressDialogTask<Void, Void, ListBody<OwnedPropertiesInfo.OwnedProperty>>(ListActivity.this){

            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(getResources().getString(R.string.being_loaded2));
            }

            @Override
            protected ListBody<OwnedPropertiesInfo.OwnedProperty> doTask(Void... params) throws Exception {
                return DataModule.instance().getCompanyOwnerPropertys(pageNum);
            }

            @Override
            protected void onSuccess(ListBody<OwnedPropertiesInfo.OwnedProperty> ownedPropertyListBody) {
                super.onSuccess(ownedPropertyListBody);
                // Page 0 replaces the list; any other page appends, so page 1 adds its items after
                // those of page 0.
                if(pageNum == 0)
                    ownedPropertyList.clear();
                // The list does not show on screen until the adapter is notified on the next line.
                ownedPropertyList.addAll(ownedPropertyListBody.list);
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void onException(Exception ex) {
                // Failures get only ProgressDialogTask's default handling, and the list stays as
                // it was.
                super.onException(ex);
            }
        }.executeOnDefaultThreadPool();
    }

    /**
     * Same flow as getCompanyOwnerPropertys, but for POBRC entries kept in pobrcList.
     */
    private void getCompanyOwnerCompanys(){
        new ProgressDialogTask<Void, Void, ListBody<OwnedPropertiesInfo.POBRC>>(ListActivity.this){

            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(getResources().getString(R.string.being_loaded2));
            }

            @Override
            protected ListBody<OwnedPropertiesInfo.POBRC> doTask(Void... params) throws Exception {
                return DataModule.instance().getCompanyOwnerCompanys(pageNum);
            }

            @Override
            protected void onSuccess(ListBody<OwnedPropertiesInfo.POBRC> pobrcListBody) {
                super.onSuccess(pobrcListBody);
                // Page 0 clears pobrcList first; later pages are appended.
                if(pageNum == 0)
                    pobrcList.clear();
                pobrcList.addAll(pobrcListBody.list);
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void onException(Exception ex) {
                super.onException(ex);
            }
        }.executeOnDefaultThreadPool();
    }

    /**
     * Same flow as getCompanyOwnerPropertys, but for landlord owners kept in landlordOwnerList.
     */
    private void getCompanyLandlordOwners(){
        new ProgressDialogTask<Void, Void, ListBody<LandlordOwnerInfo>>(ListActivity.this){

            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(getResources().getString(R.string.being_loaded2));
            }

            @Override
            protected ListBody<LandlordOwnerInfo> doTask(Void... params) throws Exception {
                return DataModule.instance().getCompanyLandlordOwners(pageNum);
            }

            @Override
            protected void onSuccess(ListBody<LandlordOwnerInfo> landlordOwnerInfoListBody) {
                super.onSuccess(landlordOwnerInfoListBody);
                // Page 0 clears landlordOwnerList first; later pages are appended.
                if(pageNum == 0)
                    landlordOwnerList.clear();
                landlordOwnerList.addAll(landlordOwnerInfoListBody.list);
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void onException(Exception ex) {
                super.onException(ex);
            }
        }.executeOnDefaultThreadPool();
    }

    /**
     * Same flow as getCompanyOwnerPropertys, but for history deal records kept in
     * historyDealRecordList.
     */
    private void getCompanyHistoryDealRecords(){
        new ProgressDialogTask<Void, Void, ListBody<HistoryDealRecordInfo>>(ListActivity.this){

            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(getResources().getString(R.string.being_loaded2));
            }

            @Override
            protected ListBody<HistoryDealRecordInfo> doTask(Void... params) throws Exception {
                return DataModule.instance().getCompanyHistoryDealRecords(pageNum);
            }

            @Override
            protected void onSuccess(ListBody<HistoryDealRecordInfo> historyDealRecordInfoListBody) {
                super.onSuccess(historyDealRecordInfoListBody);
                // Page 0 clears historyDealRecordList first; later pages are appended.
                if(pageNum == 0)
                    historyDealRecordList.clear();
                historyDealRecordList.addAll(historyDealRecordInfoListBody.list);
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void onException(Exception ex) {
                super.onException(ex);
            }
        }.executeOnDefaultThreadPool();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Reports the touch to the gesture instrumentation before normal dispatch, whose result is
        // returned unchanged.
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
        // The lifecycle overrides below only bracket the framework call with instrumentation begin
        // and end hooks; onStop has a single hook before super.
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
