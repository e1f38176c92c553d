/*
 * Lists the user's saved buildings and projects in a swipe-refresh list built on
 * AbsDataSetListFragment. createDataSetAdapter supplies a CollectionsAdapter that the base class
 * fills; onViewCreated adds a click handler that opens the matching detail screen and then calls
 * queryData, which resets the presenter and loads the building collection from DataModule.
 */
package com.galnovex.ebroker.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.CollectionItem;
import com.galnovex.ebroker.data.entity.ProjectType;
import com.galnovex.ebroker.ui.activity.building.BuildingDetailActivity;
import com.galnovex.ebroker.ui.activity.building.HKBuildingDetailActivity;
import com.galnovex.ebroker.ui.activity.building.ProjectDetailActivity;
import com.galnovex.ebroker.ui.adapter.CollectionsAdapter;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class CollectionsBuildingFragment extends AbsDataSetListFragment<CollectionItem> {
    /**
     * Kept from createDataSetAdapter so the click handler can fetch the tapped CollectionItem by
     * position.
     */
    CollectionsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view = inflater.inflate(R.layout.ml_fragment_swipe_refresh, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    protected ArrayAdapter<CollectionItem> createDataSetAdapter(ListView lv) {
        // The base class calls this with its ListView; the returned adapter is the one the
        // presenter fills.
        adapter = new CollectionsAdapter(getActivity());
        return adapter;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        listView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position);
                CollectionItem item = adapter.getItem(position);
                // Business buildings go to a building detail screen chosen by dbSource: "HK" opens
                // HKBuildingDetailActivity, any other value BuildingDetailActivity, both with
                // budId and dbSource; every other project type opens ProjectDetailActivity with
                // budId only.
                if (item.projectType == ProjectType.BUSINESS_BUILDING) {
                    if (item.dbSource.equals("HK")) {
                        startActivity(HKBuildingDetailActivity.actionView(getActivity(), item.budId, item.dbSource));
                    } else {
                        startActivity(BuildingDetailActivity.actionView(getActivity(), item.budId, item.dbSource));
                    }
                } else {
                    startActivity(ProjectDetailActivity.actionView(getActivity(), item.budId));
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });

        // Runs after the click handler is set, so the list is live as soon as data arrives.
        queryData();
    }

    public void queryData() {
        // reset is called before load, so each queryData starts the presenter over before taking
        // the new collection.
        presenter().reset();
        presenter().load(DataModule.instance().getBuildingCollection());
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
