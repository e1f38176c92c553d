/*
 * Lets the user search buildings in the current city, pick two to ten of them, and open a web page
 * that compares them. Every list fetch goes through getAllBuilding, which sends the current
 * request body from a background task. On success it either replaces the list (refresh) or appends
 * to it (load more), then advances the body's page number. Fetches are started by pull-to-refresh,
 * auto load-more, each search-text change and once at the end of onCreate; loadGeneration and the
 * identity of the body let a result be dropped when a newer refresh or search has begun. Picked
 * buildings live in checkOsgBuildingsInfos and are mirrored as removable chips in the grid layout.
 */
package com.galnovex.ebroker.ui.activity.osg;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.data.OSGDataModule;
import com.galnovex.ebroker.data.entity.OSGBuildingsBody;
import com.galnovex.ebroker.data.info.OSGBuildingsInfo;
import com.galnovex.ebroker.databinding.ActivityProjectThanBinding;
import com.galnovex.ebroker.ptlrecyclerview.HeaderAndFooter.OnItemClickListener;
import com.galnovex.ebroker.ptlrecyclerview.PullToLoad.OnLoadListener;
import com.galnovex.ebroker.ptlrecyclerview.PullToRefresh.OnRefreshListener;
import com.galnovex.ebroker.ui.activity.mine.OSGActivity;
import com.galnovex.ebroker.ui.adapter.OsgProjectNameAdapter;
import com.galnovex.ebroker.ui.view.OsgLinearLayoutManager;
import com.galnovex.ebroker.ui.view.myAutoLoadFooterCreator;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.task.SafeAsyncTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ProjectThanActivity extends BaseActivity {
    /**
     * Set once in onCreate; every listener reaches the views through it.
     */
    ActivityProjectThanBinding binding;
    /**
     * Search parameters. Each search edit replaces this object, so a task in flight still holds
     * its old body and can tell that it is outdated.
     */
    private OSGBuildingsBody body = new OSGBuildingsBody();
    // Bumped on every refresh so results of requests started earlier are dropped.
    private int loadGeneration;
    /**
     * Same object as this, kept so anonymous listeners can pass it as a Context.
     */
    ProjectThanActivity activity;
    /**
     * Backing list shared with the adapter; item clicks index into it by position.
     */
    ArrayList<OSGBuildingsInfo> osgBuildingsInfos = new ArrayList<>();
    /**
     * Buildings picked for comparison, in pick order, kept in step with the chips in the grid
     * layout.
     */
    ArrayList<OSGBuildingsInfo> checkOsgBuildingsInfos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_project_than);
        activity = this;
        // OSGActivity.cityInfo is a static field, so a city must already be set there before this
        // screen opens, or this line throws.
        body.codeId = OSGActivity.cityInfo.codeId;
        binding.autoLoadRecyclerView.setAdapter(new OsgProjectNameAdapter(activity, osgBuildingsInfos));
        binding.autoLoadRecyclerView.setHasFixedSize(true);
        ((SimpleItemAnimator) binding.autoLoadRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.autoLoadRecyclerView.setLayoutManager(new OsgLinearLayoutManager());
        binding.autoLoadRecyclerView.setAutoLoadViewCreator(new myAutoLoadFooterCreator());
        binding.autoLoadRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onStartRefreshing() {
                // Pull-to-refresh restarts from page 1 under a new generation.
                getAllBuilding(true);
            }
        });
        //添加自动加载更多监听器
        binding.autoLoadRecyclerView.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onStartLoading(int currentLoadedPage) {
                //自动加载触发，请求服务器更多数据，并在数据回调时调用completeload方法
                getAllBuilding(false);
            }
        });


        binding.autoLoadRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                final OSGBuildingsInfo info = osgBuildingsInfos.get(position);
                // The cap is checked before the duplicate check, so with ten picks even a repeat
                // click shows the limit message.
                if (checkOsgBuildingsInfos.size() == 10) {
                    Toast.makeText(activity, "最多选择10个项目", Toast.LENGTH_SHORT).show();
                    return;
                }
                boolean has = false;
                // Matches by bud_id rather than by object, so a building that a later fetch loads
                // again is still recognised as already picked.
                for (OSGBuildingsInfo item : checkOsgBuildingsInfos) {
                    if (item.bud_id.equals(info.bud_id)) {
                        has = true;
                    }
                }
                if (has) {
                    Toast.makeText(activity, "已添加", Toast.LENGTH_SHORT).show();
                    return;
                }
                checkOsgBuildingsInfos.add(info);
                // Each pick gets its own chip, sized from dimension resources.
                View view = View.inflate(activity, R.layout.view_chose_project, null);
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.width = (int) getResources().getDimension(R.dimen.x338);
                params.height = (int) getResources().getDimension(R.dimen.x84);
                view.setLayoutParams(params);
                TextView tvName = view.findViewById(R.id.textView);
                tvName.setText(info.building_name_cn);
                ImageView ivClose = view.findViewById(R.id.ivClose);
                // The close icon undoes exactly this pick: it removes the chip and this same info
                // object, which frees a slot under the ten-item cap.
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        binding.gridLayout.removeView(view);
                        checkOsgBuildingsInfos.remove(info);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                binding.gridLayout.addView(view);
            }
        });
        binding.ivEtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // Clearing the text fires afterTextChanged, which starts a fresh page-1 search
                // with an empty keyword.
                binding.etSerach.setText("");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        binding.btnThan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // A comparison needs at least two picks.
                if (checkOsgBuildingsInfos.size() < 2) {
                    Toast.makeText(activity, "最少选择2个项目", Toast.LENGTH_SHORT).show();
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Each picked id is appended followed by a comma, so ids A and B give
                // ".../myProjectVsResult/A,B,".
                String url = OSGDataModule.HOST_NEW2 + "/index.html#!/my1/myProjectVsResult/";
                for (OSGBuildingsInfo item : checkOsgBuildingsInfos) {
                    url += item.bud_id + ",";
                }
                OsgWebActivity.intent(activity, url);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        binding.etSerach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Building a new body instead of editing the old one makes the identity check in
                // onSuccess reject pages from the previous query. Only codeId is carried over, and
                // getAllBuilding resets the page.
                OSGBuildingsBody newBody = new OSGBuildingsBody();
                newBody.codeId = body.codeId;
                newBody.keyword = s.toString();
                body = newBody;
                // Every keystroke triggers a new page-1 search.
                getAllBuilding(true);
            }
        });
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Initial page-1 load.
        getAllBuilding(true);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Fetches one page. With refresh set it resets the page to 1 and bumps loadGeneration;
     * otherwise it asks for whatever page the body holds. The generation and body are captured now
     * so the callbacks can compare them with the live fields. Example: a load-more starts at
     * generation 3, then the user types; the search bumps the generation to 4 and replaces the
     * body, so the load-more result is discarded when it arrives.
     */
    private void getAllBuilding(final boolean refresh) {
        if (refresh) {
            body.page = 1;
            loadGeneration++;
        }
        final int generation = loadGeneration;
        // doTask sends this captured object even if the field has been swapped in the meantime.
        final OSGBuildingsBody requestBody = body;
        new SafeAsyncTask<Void, Void, List<OSGBuildingsInfo>>() {
            @Override
            protected void onStart() {
                super.onStart();
                // For a refresh, the pull indicator is dismissed as soon as the task starts, and
                // the no-more flag is cleared so load-more works again on the new results.
                if (refresh) {
                    binding.autoLoadRecyclerView.completeRefresh();
                    binding.autoLoadRecyclerView.setNoMore(false);
                }
            }

            @Override
            protected List<OSGBuildingsInfo> doTask(Void... params) throws Exception {
                return OSGDataModule.getInstance().getAllBuilding(requestBody);
            }

            @Override
            protected void onSuccess(List<OSGBuildingsInfo> osgBuildingsInfoList) {
                super.onSuccess(osgBuildingsInfoList);
                // Discards the result if a newer refresh bumped the generation or a search
                // replaced the body.
                if (requestBody != body || generation != loadGeneration) {
                    return;
                }
                // The page advances only for accepted results, so after page 1 succeeds the next
                // load-more asks for page 2.
                body.page++;
                if (refresh) {
                    osgBuildingsInfos.clear();
                    osgBuildingsInfos.addAll(osgBuildingsInfoList);
                    binding.autoLoadRecyclerView.completeLoad(osgBuildingsInfoList.size());
                } else {
                    osgBuildingsInfos.addAll(osgBuildingsInfoList);
                    binding.autoLoadRecyclerView.completeLoad(osgBuildingsInfoList.size());
                }
                //查看当前加载的数据量是否小于请求数量，如果是则设置没有更多数据
                if (osgBuildingsInfoList.size() < body.size) {
                    binding.autoLoadRecyclerView.setNoMore(true);
                }
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                // Only a current load-more has to release its loading footer with completeLoad(0),
                // because a refresh already ended its indicator in onStart. The toast is shown for
                // every failure, including outdated ones.
                if (!refresh && generation == loadGeneration) {
                    binding.autoLoadRecyclerView.completeLoad(0);
                }
                Toaster.show(activity, e, getString(R.string.network_error));
            }

        }.executeOnDefaultThreadPool();

    }

    /**
     * This override and the lifecycle overrides below call instrumentation hooks around the
     * superclass call and add no other behaviour.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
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
