/*
 * Lets the user choose buildings for a viewing from a paged, searchable list loaded in the
 * background, and returns the chosen ones to the caller. getBuildings is the single load path: a
 * refresh (first load, pull-to-refresh or a keyword search) resets the request to page 1 and
 * replaces the list, while a load-more appends the next page. The shared OSGBuildingsBody carries
 * type, keyword and page from one call to the next, and page advances only after an accepted
 * response. The Save text in the toolbar returns whatever buildingListAdapter.getCheck() yields
 * under the "BuildingListActivity" extra.
 */
package com.galnovex.ebroker.ui.activity.osg;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.OsgBaseActivity;
import com.galnovex.ebroker.data.OSGDataModule;
import com.galnovex.ebroker.data.entity.OSGBuildingsBody;
import com.galnovex.ebroker.data.info.OSGBuildingsInfo;
import com.galnovex.ebroker.databinding.ActivityPublicBuildingNameListBinding;
import com.galnovex.ebroker.ptlrecyclerview.Divider.BaseItemDecoration;
import com.galnovex.ebroker.ptlrecyclerview.LayoutManager.PTLLinearLayoutManager;
import com.galnovex.ebroker.ptlrecyclerview.PullToLoad.OnLoadListener;
import com.galnovex.ebroker.ptlrecyclerview.PullToRefresh.OnRefreshListener;
import com.galnovex.ebroker.ui.adapter.BuildingListAdapter;
import com.galnovex.ebroker.ui.view.myAutoLoadFooterCreator;
import com.galnovex.ebroker.util.ToolbarUtil;
import com.galnovex.ebroker.util.task.SafeAsyncTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class BuildingListActivity extends OsgBaseActivity {
    ActivityPublicBuildingNameListBinding binding;
    BuildingListAdapter buildingListAdapter;
    /**
     * Result extra key under which Save returns the selection; the caller must read it with this
     * same key.
     */
    public static String Extra = "BuildingListActivity";
    /**
     * The adapter is given this same list object, so clearing or appending here changes what it
     * shows once completeLoad is called.
     */
    ArrayList<OSGBuildingsInfo> osgBuildingsInfos = new ArrayList<>();
    ArrayList<OSGBuildingsInfo> checkBuildingsInfos = new ArrayList<>();
    /**
     * Request parameters reused for every fetch; keyword and page persist between calls, so a
     * load-more continues the most recent search.
     */
    private OSGBuildingsBody body = new OSGBuildingsBody();
    // Bumped on every refresh so results of requests started earlier are dropped.
    private int loadGeneration;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // type is set once here to 3 and kept for every request from this screen.
        body.type = 3;

        binding = DataBindingUtil.setContentView(this, R.layout.activity_public_building_name_list);
        binding.autoLoadRecyclerView.setLayoutManager(new PTLLinearLayoutManager(LinearLayoutManager.VERTICAL));
        buildingListAdapter = new BuildingListAdapter(this, osgBuildingsInfos);
        binding.autoLoadRecyclerView.setAdapter(buildingListAdapter);
        binding.autoLoadRecyclerView.setAutoLoadViewCreator(new myAutoLoadFooterCreator());
        binding.autoLoadRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onStartRefreshing() {
                // Posting with zero delay runs the fetch on a later turn of the main loop rather
                // than inside the refresh callback itself.
                handler.postDelayed(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        getBuildings(true);
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                }, 0);
            }
        });
        // Load-more passes refresh=false, so the current page number and generation are used as
        // they stand.
        binding.autoLoadRecyclerView.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onStartLoading(int itemCount) {
                handler.postDelayed(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        getBuildings(false);
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                }, 0);
            }
        });

        binding.autoLoadRecyclerView.addItemDecoration(new BaseItemDecoration(this, R.color.light_blue, 1, 0));


        // The Save button is a plain TextView built in code and placed at the right of the toolbar
        // by ToolbarUtil.showRight.
        TextView textView = new TextView(this);
        textView.setText("保存");
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                Intent intent = new Intent();
                intent.putExtra(Extra, buildingListAdapter.getCheck());
                setResult(RESULT_OK, intent);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        ToolbarUtil.showRight(this, "选择带看项目", textView);
        // The first load runs only after the adapter and both listeners are in place.
        getBuildings(true);

        binding.etSerach.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        binding.etSerach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the keyboard's search action or an Enter key triggers a search; returning
                // true consumes the event, while other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // The keyword is stored in body before refreshing, so every later load-more
                    // page keeps using it until the next search.
                    body.keyword = v.getText().toString();
                    getBuildings(true);

                    return true;
                }
                return false;
            }
        });

        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void getBuildings(final boolean refresh) {
        // Only a refresh resets the page to 1 and advances loadGeneration; a load-more reuses the
        // current generation, so a later refresh also invalidates any load-more still in flight.
        if (refresh) {
            body.page = 1;
            loadGeneration++;
        }
        final int generation = loadGeneration;
        new SafeAsyncTask<Void, Void, List<OSGBuildingsInfo>>() {
            @Override
            protected void onStart() {
                super.onStart();
                // On refresh the pull-down indicator is closed as soon as the request starts, and
                // the no-more flag is cleared so paging can resume after an earlier last page.
                if (refresh) {
                    binding.autoLoadRecyclerView.completeRefresh();
                    binding.autoLoadRecyclerView.setNoMore(false);
                }
            }

            @Override
            protected List<OSGBuildingsInfo> doTask(Void... params) throws Exception {
                // Runs on the default thread pool and fetches the page that body describes when
                // this line executes.
                return OSGDataModule.getInstance().getBuildings(body);
            }

            @Override
            protected void onSuccess(List<OSGBuildingsInfo> osgBuildings) {
                super.onSuccess(osgBuildings);
                // A response from an older generation is dropped before it can touch page or list;
                // e.g. search A starts generation 2, search B starts 3, and when A's result
                // arrives 2 != 3 so it is ignored.
                if (generation != loadGeneration) {
                    return;
                }

                // page advances only for accepted responses; e.g. after a refresh it goes from 1
                // to 2, so the next load-more asks for page 2.
                body.page++;
                if (refresh) {
                    // A refresh clears the old rows first so the first page replaces them, while
                    // load-more only appends; both end the footer with the number of rows
                    // received.
                    osgBuildingsInfos.clear();
                    osgBuildingsInfos.addAll(osgBuildings);
                    binding.autoLoadRecyclerView.completeLoad(osgBuildings.size());
                } else {
                    osgBuildingsInfos.addAll(osgBuildings);
                    binding.autoLoadRecyclerView.completeLoad(osgBuildings.size());
                }

                // A page shorter than body.size marks the end; e.g. with size 10 a response of 7
                // or 0 sets no-more, while a full page of 10 leaves loading on and the next load
                // then decides.
                if (osgBuildings.size() < body.size) {
                    binding.autoLoadRecyclerView.setNoMore(true);
                }
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                // On failure only a load-more of the current generation ends its footer, with a
                // count of zero; a failed refresh changes nothing here.
                if (!refresh && generation == loadGeneration) {
                    binding.autoLoadRecyclerView.completeLoad(0);
                }
            }
        }.executeOnDefaultThreadPool();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touch events are reported to the gesture instrumentation first, then dispatched as
        // usual.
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
        // The lifecycle overrides from here on only wrap the superclass call with instrumentation
        // markers and add nothing else.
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
