/*
 * Searches by keyword across two sources, projects and reports, and shows both result sets in one
 * list. Pressing the keyboard's search action clears the old results and runs the project search.
 * When that finishes, whether it succeeded or failed, the report search runs next. Only after the
 * report search does the list become visible or hidden. Both result lists live in this activity
 * and are given to the adapter. The adapter calls back onMoreProjects or onMoreReports to swap the
 * list for a full results fragment, and the cancel button swaps back.
 */
package com.galnovex.ebroker.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.ReportItem;
import com.galnovex.ebroker.data.entity.SearchBuildingItem;
import com.galnovex.ebroker.ui.activity.building.BuildingDetailActivity;
import com.galnovex.ebroker.ui.activity.building.HKBuildingDetail2Activity;
import com.galnovex.ebroker.ui.activity.building.ProjectDetailActivity;
import com.galnovex.ebroker.ui.activity.report.ReportActivity;
import com.galnovex.ebroker.ui.adapter.SearchResultAdapter;
import com.galnovex.ebroker.ui.fragment.SearchProjectFragment;
import com.galnovex.ebroker.ui.fragment.SearchReportFragment;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.ViewFinder;
import com.galnovex.ebroker.util.dataset.DataSetRecyclerAdapter;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

@NBSInstrumented
public class SearchActivity extends BaseActivity implements SearchResultAdapter.ShowMoreCallback {
    private EditText keywordEdit;
    /**
     * Container that holds the full-results fragment. Its visibility is the state the cancel
     * button checks.
     */
    private FrameLayout morelayout;

    private RecyclerView recyclerView;

    private SearchResultAdapter adapter;

    /**
     * Keyword from the latest search. It is stored so the chained report search and the "more"
     * fragments use the same text that was searched.
     */
    private String keyword;

    public static Intent actionView(Context context) {
        return new Intent(context, SearchActivity.class);
    }

    /**
     * Passed to the adapter in initView. The search tasks fill these lists and then call
     * notifyDataSetChanged.
     */
    private final List<SearchBuildingItem> projectResults = new ArrayList<>();
    private final List<ReportItem> reportResults = new ArrayList<>();

    private DataSetRecyclerAdapter.OnViewHolderItemClickListener<ReportItem> repItemListener =
            new DataSetRecyclerAdapter.OnViewHolderItemClickListener<ReportItem>() {
                @Override
                public void onViewHolderItemClick(ReportItem item) {
                    startActivity(ReportActivity.actionView(SearchActivity.this, item));
                }
            };

    private DataSetRecyclerAdapter.OnViewHolderItemClickListener<SearchBuildingItem> proItemListener =
            new DataSetRecyclerAdapter.OnViewHolderItemClickListener<SearchBuildingItem>() {

                @Override
                public void onViewHolderItemClick(SearchBuildingItem item) {
                    if (item == null) {
                        return;
                    }

                    // Agent projects open the project detail screen. Business buildings open the
                    // region-specific building detail screen, using the building id and data
                    // source. Any other project type is ignored.
                    switch (item.projectType) {
                        case AGENT_PROJECT:
                            startActivity(ProjectDetailActivity.actionView(SearchActivity.this, item.budId));
                            break;
                        case BUSINESS_BUILDING:
                            if (DataModule.instance().isHK()) {
                                startActivity(HKBuildingDetail2Activity.actionView(SearchActivity.this, item.budId, item.dbSource));
                            } else {
                                startActivity(BuildingDetailActivity.actionView(SearchActivity.this, item.budId, item.dbSource));
                            }
                            break;
                    }
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        keywordEdit = (EditText) findViewById(R.id.keyword_edit);
        keywordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action runs a search, and returning true consumes it. Other
                // editor actions return false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });

        morelayout = ViewFinder.findView(this, R.id.container);
        recyclerView = ViewFinder.findView(this, R.id.preview_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Both click listeners are fields initialised before onCreate runs, so they are non-null
        // when handed to the adapter here.
        adapter = new SearchResultAdapter(this, projectResults, reportResults, proItemListener, repItemListener);
        adapter.setCallback(this);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // Close the "more" panel first; otherwise leave the screen
                if (morelayout.getVisibility() == View.VISIBLE) {
                    morelayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // Set on every resume rather than once in onCreate, so the status bar color is reapplied
        // when returning to this screen.
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.colorPrimaryDark));
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void doSearch() {
        // Clearing and notifying before the new request makes the previous results disappear right
        // away instead of mixing with the new ones.
        projectResults.clear();
        reportResults.clear();
        adapter.notifyDataSetChanged();

        keyword = keywordEdit.getText().toString();

        // The project search runs first. Both onSuccess and onException start the report search,
        // so reports are searched even when projects fail. For example, if projects throw and
        // reports return 3 items, the error is toasted and the list shows the 3 reports.
        ProgressDialogTask<Void, Void, List<SearchBuildingItem>> task = new ProgressDialogTask<Void, Void, List<SearchBuildingItem>>(this) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate("正在搜索");
            }

            @Override
            protected List<SearchBuildingItem> doTask(Void... voids) throws Exception {
                return DataModule.instance().searchBuilding(keyword);
            }

            @Override
            protected void onSuccess(List<SearchBuildingItem> searchBuildingItems) {
                super.onSuccess(searchBuildingItems);
                // A null result adds nothing, which leaves the project list empty and affects only
                // the final visibility check.
                if (searchBuildingItems != null) projectResults.addAll(searchBuildingItems);
                searchReport(keyword);
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                Toaster.show(SearchActivity.this, e, "搜索项目出错");
                searchReport(keyword);
            }
        };
        task.executeOnDefaultThreadPool();
    }

    /**
     * Takes the keyword as a parameter, and the inner task reads that final copy.
     */
    private void searchReport(final String keyword){
        ProgressDialogTask<Void, Void, List<ReportItem>> task = new ProgressDialogTask<Void, Void, List<ReportItem>>(this) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate("正在搜索");
            }

            @Override
            protected List<ReportItem> doTask(Void... voids) throws Exception {
                return DataModule.instance().searchReport(keyword);
            }

            @Override
            protected void onSuccess(List<ReportItem> reportItems) {
                super.onSuccess(reportItems);
                if (reportItems != null) reportResults.addAll(reportItems);
                // The empty check runs after both searches have finished. When neither source
                // found anything, a hint is toasted and the list is hidden. Otherwise the list is
                // shown with whatever is present.
                if (reportResults.isEmpty() && projectResults.isEmpty()) {
                    Toaster.show(SearchActivity.this, SearchActivity.this.getString(R.string.empty_list_hint));
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                Toaster.show(SearchActivity.this, e, "搜索报告出错");
                adapter.notifyDataSetChanged();
                if (reportResults.isEmpty() && projectResults.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        };
        task.executeOnDefaultThreadPool();

    }

    /**
     * Hides the combined list and shows the container with a fragment listing all projects for the
     * stored keyword. replace() ensures the container holds only one fragment.
     */
    @Override
    public void onMoreProjects() {
        recyclerView.setVisibility(View.GONE);
        morelayout.setVisibility(View.VISIBLE);
        SearchProjectFragment fragment = new SearchProjectFragment();
        fragment.setKeyword(keyword);
        getFragmentManager().beginTransaction().replace(R.id.container, fragment, null).commit();
    }

    /**
     * Same swap as onMoreProjects, but the fragment lists all reports for the stored keyword.
     */
    @Override
    public void onMoreReports() {
        recyclerView.setVisibility(View.GONE);
        morelayout.setVisibility(View.VISIBLE);
        SearchReportFragment fragment = new SearchReportFragment();
        fragment.setKeyword(keyword);
        getFragmentManager().beginTransaction().replace(R.id.container, fragment, null).commit();
    }

    /**
     * Events go to the instrumentation first and are then dispatched normally by the activity.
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

    /**
     * Each lifecycle override calls its super method between instrumentation begin and end hooks,
     * and onStop reports once before calling super.
     */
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
