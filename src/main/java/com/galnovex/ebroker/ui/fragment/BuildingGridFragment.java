/*
 * Shows a paged list of projects in a two-column grid. The request body comes from setParams; if
 * that was not called before the adapter was created, createDataSetAdapter builds a default body
 * with projectType AGENT_PROJECT. projectType picks the adapter's mode and which detail screen an
 * item opens. Condition events carrying the same projectType replace the body, and city events
 * update it; both trigger a reload.
 */
package com.galnovex.ebroker.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.PageBuildingBody;
import com.galnovex.ebroker.data.entity.ProjectItem;
import com.galnovex.ebroker.data.entity.ProjectType;
import com.galnovex.ebroker.data.event.CitySelectedEvent;
import com.galnovex.ebroker.data.event.ProjectConditionEvent;
import com.galnovex.ebroker.ui.activity.building.BuildingDetailActivity;
import com.galnovex.ebroker.ui.activity.building.ProjectDetailActivity;
import com.galnovex.ebroker.ui.adapter.BuildingGridAdapter;
import com.galnovex.ebroker.ui.view.DividerGridItemDecoration;
import com.galnovex.ebroker.util.dataset.DataSetRecyclerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.squareup.otto.Subscribe;

@NBSInstrumented
public class BuildingGridFragment extends DataSetRecyclerFragment<ProjectItem> implements DataSetRecyclerAdapter.OnViewHolderItemClickListener<ProjectItem> {

    private BuildingGridAdapter adapter;
    private PageBuildingBody requestBody;
    private static final int MAX_COLUMNS = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // Registered here and unregistered in onDestroyView, so bus events arrive only while the
        // view exists.
        DataModule.uiBus().register(this);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    public void scrollToTop() {
        recyclerView().getLayoutManager().scrollToPosition(0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView().addItemDecoration(new DividerGridItemDecoration(getActivity(), 5));
        queryData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DataModule.uiBus().unregister(this);
    }

    @Override
    protected LinearLayoutManager createLinearLayoutManager(RecyclerView rv) {
        return new GridLayoutManager(getActivity(), MAX_COLUMNS);
    }

    @Override
    protected DataSetRecyclerAdapter<ProjectItem> createDataSetAdapter(RecyclerView rv) {
        // setParams must be called before the adapter is created for its projectType to take
        // effect here; otherwise this default is used.
        if (requestBody == null) {
            requestBody = new PageBuildingBody();
            requestBody.projectType = ProjectType.AGENT_PROJECT;
        }

        adapter = new BuildingGridAdapter(getActivity(),
                requestBody.projectType);
        adapter.setOnViewHolderItemClickListener(this);
        return adapter;
    }

    private void queryData() {
        presenter().reset();
        presenter().load(DataModule.instance().pageBuilding(requestBody));
    }

    @Override
    public void onViewHolderItemClick(ProjectItem item) {
        if (item != null) {
            // Items are opened according to the request's projectType. Types other than the two
            // listed open nothing.
            switch (requestBody.projectType) {
                case AGENT_PROJECT:
                    startActivity(ProjectDetailActivity.actionView(getActivity(),
                            item.budId));
                    break;
                case BUSINESS_BUILDING:
                    startActivity(BuildingDetailActivity.actionView(getActivity(),
                            item.budId,item.dbSource));
                    break;
            }
        }
    }


    /**
     * Returns this so it can be chained right after construction.
     */
    public BuildingGridFragment setParams(PageBuildingBody requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    @Subscribe
    public void onConditionChanged(ProjectConditionEvent event) {
        // The projectType check lets several instances share the bus, each reacting only to events
        // for its own type.
        if (event != null && event.body != null && requestBody.projectType == event.body.projectType) {
            Log.e("args", "onConditionChanged\n" + event.body);
            requestBody = event.body;
            queryData();
        }
    }

    @Subscribe
    public void onCitySelected(CitySelectedEvent event) {
        // Changes only the city id on the current body and reloads with the other filters
        // unchanged.
        requestBody.cityId = event.cityId;
        queryData();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }
}
