/*
 * Shows a searchable, paged list of agents fetched through OSGDataModule and returns the tapped
 * agent to the calling activity. onCreate wires the search box, pull-to-refresh and the auto-load
 * footer to getAgentList, which runs each request in the background. The request body's page and
 * keyword fields carry state between those calls. A refresh resets the page to 1 and increments
 * refreshGeneration so that replies from a superseded refresh are dropped, while a load-more
 * appends the next page. Rows come from the shared agentInfoList, which the item click handler
 * also reads to build the result Intent.
 */
package com.galnovex.ebroker.ui.activity.osg;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.OSGDataModule;
import com.galnovex.ebroker.data.body.AgentListBody;
import com.galnovex.ebroker.data.info.AgentInfo;
import com.galnovex.ebroker.ptlrecyclerview.AutoLoadRecyclerView;
import com.galnovex.ebroker.ptlrecyclerview.Divider.BaseItemDecoration;
import com.galnovex.ebroker.ptlrecyclerview.HeaderAndFooter.OnItemClickListener;
import com.galnovex.ebroker.ptlrecyclerview.PullToLoad.OnLoadListener;
import com.galnovex.ebroker.ptlrecyclerview.PullToRefresh.OnRefreshListener;
import com.galnovex.ebroker.ptlrecyclerview.SimpleAdapter.SimpleAdapter;
import com.galnovex.ebroker.ptlrecyclerview.SimpleAdapter.ViewHolder;
import com.galnovex.ebroker.ui.view.WrapContentLinearLayoutManager;
import com.galnovex.ebroker.ui.view.myAutoLoadFooterCreator;
import com.galnovex.ebroker.util.ToolbarUtil;
import com.galnovex.ebroker.util.task.SafeAsyncTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for picking an agent from a paged list filtered by the search box. The chosen AgentInfo
 * is returned to the caller under the Extra key with RESULT_OK.
 */
@NBSInstrumented
public class AgentListActivity extends AppCompatActivity {
    /**
     * Backing list shown by the adapter; it is mutated only in onSuccess and read by the click
     * handler, so a clicked position indexes straight into it.
     */
    ArrayList<AgentInfo> agentInfoList = new ArrayList<>();
    /**
     * Static so callers can read the returned AgentInfo from the result Intent with the same key.
     */
    static String Extra = "AgentList";
    AutoLoadRecyclerView autoLoadRecyclerView;
    /**
     * Request body reused by every call: keyword comes from the search box, page advances after
     * each accepted reply, and size is compared with the reply length to detect the last page.
     */
    AgentListBody body = new AgentListBody();
    /**
     * Incremented by each refresh. Replies that belong to an older refresh are ignored.
     */
    int refreshGeneration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Instrumentation hooks bracket the whole of onCreate; the matching end call is its last
        // statement.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_list);
        autoLoadRecyclerView = findViewById(R.id.auto_load_recycler_view);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            onBackPressed();
            NBSActionInstrumentation.onClickEventExit();
            }
        });
        EditText search = findViewById(R.id.et_serach);
        search.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override

            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit replaces the keyword and starts a page-1 refresh, so typing three
                // characters fires three requests; the generation check in getAgentList keeps only
                // the newest reply.
                String nameSerch = s.toString();
                body.keyword = nameSerch;
                getAgentList(true);
            }
        });

        autoLoadRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));

        // Rows use the platform single-TextView layout, recoloured black, showing each agent's
        // userName.
        autoLoadRecyclerView.setAdapter(new SimpleAdapter<AgentInfo>(this, agentInfoList, android.R.layout.simple_expandable_list_item_1) {
            @Override
            protected void onBindViewHolder(ViewHolder holder, AgentInfo bean) {
                ((TextView) holder.getView(android.R.id.text1)).setText(bean.userName);
                ((TextView) holder.getView(android.R.id.text1)).setTextColor(AgentListActivity.this.getResources().getColor(R.color.black));

            }
        });
        autoLoadRecyclerView.setAutoLoadViewCreator(new myAutoLoadFooterCreator());

        autoLoadRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onStartRefreshing() {
                // Pull-to-refresh restarts from page 1 with the current keyword.
                getAgentList(true);
            }
        });
        autoLoadRecyclerView.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onStartLoading(int lastVisibleItemPosition) {
                // Reaching the footer requests whatever page body.page holds now, without
                // resetting it.
                getAgentList(false);
            }
        });
        autoLoadRecyclerView.addItemDecoration(new BaseItemDecoration(this, R.color.light_blue, 1, 0));

        autoLoadRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Intent intent = new Intent();
                // putExtra accepts the AgentInfo directly, so AgentInfo must be Parcelable or
                // Serializable for this call to compile.
                intent.putExtra(Extra, agentInfoList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Sets the toolbar title shown above the list.
        ToolbarUtil.show(this,"选择带看人");
        // Initial load: page 1 before anything has been typed.
        getAgentList(true);
        NBSAppInstrumentation.activityCreateEndIns();
    }



    /**
     * Fetches one page of agents. refresh=true restarts at page 1 and replaces the list, while
     * false appends. Example: after two accepted replies page is 3; a refresh sets it to 1,
     * increments refreshGeneration, and a successful reply leaves it at 2.
     */
    private void getAgentList(final boolean refresh) {
        if (refresh) {
            body.page = 1;
        }
        // Load-more captures the current generation without incrementing it, so an in-flight load
        // is also discarded if a refresh starts before it returns.
        final int generation = refresh ? ++refreshGeneration : refreshGeneration;
        new SafeAsyncTask<Void, Void, List<AgentInfo>>() {
            @Override
            protected void onStart() {
                super.onStart();
                if (refresh) {
                    // Ends the refresh animation at once, before data arrives, and re-enables
                    // auto-loading that an earlier short page may have turned off.
                    autoLoadRecyclerView.completeRefresh();
                    autoLoadRecyclerView.setNoMore(false);
                }
            }

            @Override
            protected List<AgentInfo> doTask(Void... v) throws Exception {
                // Runs off the main thread and returns the reply's data field; any exception
                // thrown here is routed to onException.
                return OSGDataModule.getOsgService().getAgentList(body).data;
            }

            @Override
            protected void onSuccess(List<AgentInfo> list) {
                super.onSuccess(list);
                // A reply from a superseded refresh leaves both the page and the list untouched.
                if (generation != refreshGeneration) {
                    return;
                }
                // Page advances only for accepted replies, so the next load-more asks for the
                // following page.
                body.page++;
                if (refresh) {
                    agentInfoList.clear();
                    agentInfoList.addAll(list);
                    autoLoadRecyclerView.getAdapter().notifyDataSetChanged();
                } else {
                    agentInfoList.addAll(list);
                    // Load-more passes the number of rows appended to the footer; the failure path
                    // passes 0.
                    autoLoadRecyclerView.completeLoad(list.size());
                }
                // A short page means nothing follows: with size 20 and 7 rows returned, auto-load
                // stays off until the next refresh.
                if (list.size() < body.size) {
                    autoLoadRecyclerView.setNoMore(true);
                }
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                // Only a current load-more needs its footer released. The page was not advanced,
                // so the next load retries the same page. A failed refresh needs nothing, because
                // onStart already stopped its animation.
                if (!refresh && generation == refreshGeneration) {
                    autoLoadRecyclerView.completeLoad(0);
                }
            }
        }.executeOnDefaultThreadPool();
    }



    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touch and key events are passed to instrumentation before normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These lifecycle overrides only wrap the superclass call in instrumentation hooks.
     */
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
