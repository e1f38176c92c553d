/*
 * Shows buildings in a two-column auto-loading grid, fetched page by page with one shared request
 * body that holds type, city, coordinates and page. Pull-to-refresh, setCity and, for type 2,
 * every onResume start again at page 1 and replace the list, while scrolling to the end appends
 * the next page. Each request runs in the background through SafeAsyncTask and is dropped on
 * return if a newer refresh has started. A result that is kept advances the page, tells the
 * recycler how many items arrived, and for types 1 and 2 shows an empty-state image and text when
 * nothing is loaded. Tapping an item opens that building's page in OsgWebActivity.
 */
package com.galnovex.ebroker.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.OSGDataModule;
import com.galnovex.ebroker.data.entity.OSGBuildingsBody;
import com.galnovex.ebroker.data.info.OSGBuildingsInfo;
import com.galnovex.ebroker.ptlrecyclerview.AutoLoadRecyclerView;
import com.galnovex.ebroker.ptlrecyclerview.HeaderAndFooter.OnItemClickListener;
import com.galnovex.ebroker.ptlrecyclerview.PullToLoad.OnLoadListener;
import com.galnovex.ebroker.ptlrecyclerview.PullToRefresh.OnRefreshListener;
import com.galnovex.ebroker.ui.activity.mine.OSGActivity;
import com.galnovex.ebroker.ui.activity.osg.OsgWebActivity;
import com.galnovex.ebroker.ui.adapter.OSGBuildingAdapter;
import com.galnovex.ebroker.ui.view.OsgGridLayoutManager;
import com.galnovex.ebroker.ui.view.myAutoLoadFooterCreator;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.task.SafeAsyncTask;
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Must be hosted by OSGActivity, which onViewCreated casts to and whose static login data feeds
 * item links.
 */
@NBSInstrumented
public class OsgHomeBuildingFragment extends Fragment {


    View view;
    OSGActivity osgActivity;
    OSGBuildingAdapter osgBuildingAdapter;
    AutoLoadRecyclerView autoLoadRecyclerView;

    ImageView ivNull;
    TextView tvNull;
    /**
     * The adapter gets this same list, so filling it and then calling completeLoad updates the
     * grid; it must not be replaced by a new list.
     */
    ArrayList<OSGBuildingsInfo> osgBuildingsInfos = new ArrayList<>();
    /**
     * setCity, setlat, onCreate and getBuildings all write this one body, and the background fetch
     * reads it, including its page number.
     */
    private OSGBuildingsBody osgBuildingsBody = new OSGBuildingsBody();
    // Bumped on every refresh so results of requests started earlier are dropped.
    private int loadGeneration;

    /**
     * The type goes into the arguments so it survives recreation; onCreate copies it into the
     * request body.
     */
    public static OsgHomeBuildingFragment newInstance(int type) {
        OsgHomeBuildingFragment fragment = new OsgHomeBuildingFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The city is stored even before the view exists; the null check then skips the fetch, and the
     * stored values go with the next request.
     */
    public void setCity(String cityName, String cityId) {
        osgBuildingsBody.city = cityName;
        osgBuildingsBody.codeId = cityId;
        if(autoLoadRecyclerView==null){
            return;
        }
        osgBuildingAdapter.setCityName(cityName);
        getBuildings(true);
    }

    /**
     * Only stores the coordinates; nothing reloads until the next request.
     */
    public void setlat(Double lat, Double lot) {
        osgBuildingsBody.lat = lat;
        osgBuildingsBody.lot = lot;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            osgBuildingsBody.type = getArguments().getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        view = inflater.inflate(R.layout.fragment_osg_home_building, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        osgActivity = (OSGActivity) getActivity();

        autoLoadRecyclerView = view.findViewById(R.id.auto_load_recycler_view);
        ivNull = view.findViewById(R.id.ivNull);
        tvNull = view.findViewById(R.id.tvNull);
        osgBuildingAdapter = new OSGBuildingAdapter(osgActivity, osgBuildingsInfos);
        autoLoadRecyclerView.setAdapter(osgBuildingAdapter);
        SimpleItemAnimator animator = (SimpleItemAnimator) autoLoadRecyclerView.getItemAnimator();
        // Turning off change animations stops changed items from cross-fading when the adapter is
        // notified after a load.
        animator.setSupportsChangeAnimations(false);
        OsgGridLayoutManager layoutManager = new OsgGridLayoutManager(2);
        autoLoadRecyclerView.setLayoutManager(layoutManager);
        autoLoadRecyclerView.setAutoLoadViewCreator(new myAutoLoadFooterCreator());
        autoLoadRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onStartRefreshing() {
                getBuildings(true);
            }
        });
        autoLoadRecyclerView.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onStartLoading(int nextPage) {
                getBuildings(false);
            }
        });
        autoLoadRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // The link pairs db_source and bud_id with a dash, then adds a fixed 2, the login
                // id and name_cn.
                String url = OSGDataModule.HOST_NEW2 + "/index.html#!/project/projectDetil/" + osgBuildingsInfos.get(position).db_source + "-" + osgBuildingsInfos.get(position).bud_id + "/2/" + OSGActivity.osgLoginInfo.id + "/" + OSGActivity.osgLoginInfo.name_cn;
                Intent it = new Intent(getActivity(), OsgWebActivity.class);
                it.putExtra("url", url);
                osgActivity.startActivity(it);
            }
        });
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        // Only type 2 refetches on every resume; other types keep their list.
        if (osgBuildingsBody.type == 2) {
            getBuildings(true);
        }
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    private void getBuildings(final boolean refresh) {
        // A refresh resets the page and bumps the generation before it is captured, so any request
        // already running becomes stale.
        if (refresh) {
            osgBuildingsBody.page = 1;
            loadGeneration++;
        }
        // E.g. a refresh runs as generation 3, and another refresh makes it 4 before the first
        // returns; the first result sees 3 != 4 and is dropped, as is a load-more started under 3.
        final int generation = loadGeneration;
        new SafeAsyncTask<Void, Void, List<OSGBuildingsInfo>>() {
            @Override
            protected void onStart() {
                super.onStart();
                // Ends the pull-to-refresh indicator as soon as the request starts, not when data
                // arrives, and clears no-more so a list that had hit its end can page again.
                if (refresh) {
                    autoLoadRecyclerView.completeRefresh();
                    autoLoadRecyclerView.setNoMore(false);
                }
            }

            @Override
            protected List<OSGBuildingsInfo> doTask(Void... params) throws Exception {
                return OSGDataModule.getInstance().getBuildings(osgBuildingsBody);
            }

            @Override
            protected void onSuccess(List<OSGBuildingsInfo> osgBuildingsInfos) {
                super.onSuccess(osgBuildingsInfos);
                if (generation != loadGeneration) {
                    return;
                }
                // The page moves only on a kept success, so after a failure the next load asks for
                // the same page.
                osgBuildingsBody.page++;
                if (refresh) {
                    OsgHomeBuildingFragment.this.osgBuildingsInfos.clear();
                    OsgHomeBuildingFragment.this.osgBuildingsInfos.addAll(osgBuildingsInfos);
                    // The parameter shadows the field, so completeLoad gets the size of this page,
                    // not the total.
                    autoLoadRecyclerView.completeLoad(osgBuildingsInfos.size());
                } else {
                    OsgHomeBuildingFragment.this.osgBuildingsInfos.addAll(osgBuildingsInfos);
                    autoLoadRecyclerView.completeLoad(osgBuildingsInfos.size());
                }

                // A short page marks the end: with size 10, a page of 7 turns further loading off.
                if (osgBuildingsInfos.size() < osgBuildingsBody.size) {
                    autoLoadRecyclerView.setNoMore(true);
                }
                // The empty-state check uses the whole loaded list, not just this page.
                if (OsgHomeBuildingFragment.this.osgBuildingsBody.type == 2) {
                    if (OsgHomeBuildingFragment.this.osgBuildingsInfos.size() == 0) {
                        ivNull.setVisibility(View.VISIBLE);
                        tvNull.setVisibility(View.VISIBLE);
                        tvNull.setText("暂无浏览记录");
                        ivNull.setBackgroundResource(R.drawable.null2);
                        autoLoadRecyclerView.setVisibility(View.GONE);
                    } else {
                        ivNull.setVisibility(View.GONE);
                        tvNull.setVisibility(View.GONE);
                        autoLoadRecyclerView.setVisibility(View.VISIBLE);
                    }
                }
                if (OsgHomeBuildingFragment.this.osgBuildingsBody.type == 1) {
                    if (OsgHomeBuildingFragment.this.osgBuildingsInfos.size() == 0) {
                        ivNull.setVisibility(View.VISIBLE);
                        tvNull.setVisibility(View.VISIBLE);
                        tvNull.setText("暂无周边房源");
                        ivNull.setBackgroundResource(R.drawable.null1);
                        autoLoadRecyclerView.setVisibility(View.GONE);
                    } else {
                        ivNull.setVisibility(View.GONE);
                        tvNull.setVisibility(View.GONE);
                        autoLoadRecyclerView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                // Only a current load-more failure ends loading with 0; refresh already ended its
                // indicator in onStart.
                if (!refresh && generation == loadGeneration) {
                    autoLoadRecyclerView.completeLoad(0);
                }
                // getString throws an IllegalStateException when the fragment is detached, so the
                // message is skipped then.
                if(isAdded()){
                    Toaster.show(osgActivity, e, OsgHomeBuildingFragment.this.getString(R.string.network_error));
                }
            }
        }.executeOnDefaultThreadPool();
    }


    /**
     * These lifecycle overrides only pass the fragment to the tracking helpers around the
     * superclass call.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }


    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
