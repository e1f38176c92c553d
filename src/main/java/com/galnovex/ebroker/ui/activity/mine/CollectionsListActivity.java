/*
 * Lists the user's collection items on top of AbsDataSetListActivity, with toolbar navigation set
 * up by NavHelper. onCreate resets the presenter and loads pageCollectionList, then registers on
 * the UI bus so that each CollectionEvent repeats the same reset and load. Tapping a row opens a
 * detail screen chosen by the item's project type.
 */
package com.galnovex.ebroker.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.CancelCollectionRequest;
import com.galnovex.ebroker.data.entity.CollectionItem;
import com.galnovex.ebroker.data.entity.ProjectType;
import com.galnovex.ebroker.data.event.CollectionEvent;
import com.galnovex.ebroker.ui.activity.building.HKBuildingDetailActivity;
import com.galnovex.ebroker.ui.activity.building.ProjectDetailActivity;
import com.galnovex.ebroker.ui.activity.list.AbsDataSetListActivity;
import com.galnovex.ebroker.ui.adapter.CollectionsAdapter;
import com.galnovex.ebroker.util.NavHelper;
import com.galnovex.ebroker.util.ViewFinder;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.squareup.otto.Subscribe;

import qiu.niorgai.StatusBarCompat;

@NBSInstrumented
public class CollectionsListActivity extends AbsDataSetListActivity<CollectionItem> {
    public static Intent actionView(Context c) {
        return new Intent(c, CollectionsListActivity.class);
    }

    private CollectionsAdapter adapter;
    private Toolbar appBar;

    @Override
    public View onCreateView() {
        // Inflated with no parent, so the root's layout params are not applied against one.
        return LayoutInflater.from(this).inflate(R.layout.activity_colletions_list, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // initView runs after super.onCreate so the toolbar and listView() can be found, and the
        // list is then loaded through the presenter from pageCollectionList.
        initView();
        NavHelper.setupToolbarNav(this, appBar);
        presenter().reset();
        presenter().load(DataModule.instance().pageCollectionList());
        // Registered after the first load and unregistered in onDestroy, so CollectionEvent posts
        // reach onCancelAction only while this activity exists.
        DataModule.uiBus().register(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DataModule.uiBus().unregister(this);
    }

    private void initView() {
        appBar = ViewFinder.findView(this, R.id.app_toolbar);
        listView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position);
                CollectionItem item = adapter.getItem(position);
                // Business buildings open the HK building detail, which also needs dbSource; every
                // other project type opens the project detail with budId alone.
                if (item.projectType == ProjectType.BUSINESS_BUILDING) {
                    startActivity(HKBuildingDetailActivity.actionView(CollectionsListActivity.this, item.budId, item.dbSource));
                } else {
                    startActivity(ProjectDetailActivity.actionView(CollectionsListActivity.this, item.budId));
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

    @Override
    protected ArrayAdapter<CollectionItem> createDataSetAdapter(ListView listView) {
        // The adapter is also kept in a field so the item click listener can read items by
        // position.
        adapter = new CollectionsAdapter(this);
        return adapter;
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // Reapplied on every resume, not only once at creation.
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.colorPrimaryDark));
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Any CollectionEvent, whatever it carries, resets the presenter and reloads the whole list
     * with the same pair of calls as onCreate.
     */
    @Subscribe
    public void onCancelAction(CollectionEvent action) {
        presenter().reset();
        presenter().load(DataModule.instance().pageCollectionList());
    }

    private void cancel(final String collectionId) {
        new ProgressDialogTask<Void, Void, String>(this) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(getString(R.string.is_the_operation));
            }

            @Override
            protected String doTask(Void... params) throws Exception {
                CancelCollectionRequest body = new CancelCollectionRequest();
                body.collectionId = collectionId;
                return DataModule.instance().cancelCollection(body);
            }

            @Override
            protected void onSuccess(String result) {
                super.onSuccess(result);
            }

            @Override
            protected void onException(Exception ex) {
                super.onException(ex);
            }
        }.executeOnDefaultThreadPool();
    }

    /**
     * This and the lifecycle overrides below only report to the monitoring agent and otherwise
     * defer to the framework.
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
