/*
 * Lists building search results for a keyword in a paged list backed by the base data-set
 * fragment. setKeyword must be called before the view is created, because onViewCreated resets the
 * presenter and starts loading pageSearchBuilding(keyword) straight away. Tapping a row opens a
 * detail screen chosen by the item's projectType; other project types do nothing.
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
import com.galnovex.ebroker.data.entity.SearchBuildingItem;
import com.galnovex.ebroker.ui.activity.building.HKBuildingDetail2Activity;
import com.galnovex.ebroker.ui.activity.building.ProjectDetailActivity;
import com.galnovex.ebroker.ui.adapter.SearchProjectsAdapter;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 项目查找
 */
@NBSInstrumented
public class SearchProjectFragment extends AbsDataSetListFragment<SearchBuildingItem>{
    /**
     * Stays null until setKeyword is called, and that value is what gets searched.
     */
    private String keyword;
    private SearchProjectsAdapter adapter;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view = inflater.inflate(R.layout.ml_fragment_swipe_refresh,container,false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    protected ArrayAdapter<SearchBuildingItem> createDataSetAdapter(ListView listView) {
        // Keeps the adapter it creates so the click listener can look up items by position.
        adapter = new SearchProjectsAdapter(getActivity());
        return adapter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position);
                // A null item ends the click early, but the exit hook is still called so every
                // enter hook has its matching exit.
                SearchBuildingItem item = adapter.getItem(position);
                if(item == null){
                    NBSActionInstrumentation.onItemClickExit();
                    return;
                }
                // AGENT_PROJECT opens the project detail by budId, and BUSINESS_BUILDING opens the
                // building detail with budId and dbSource.
                switch (item.projectType){
                    case AGENT_PROJECT:
                        startActivity(ProjectDetailActivity.actionView(getActivity(),item.budId));
                        break;
                    case BUSINESS_BUILDING:
                        startActivity(HKBuildingDetail2Activity.actionView(getActivity(),item.budId,item.dbSource));
                        break;
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        queryData();
    }
    private void queryData() {
        // Resetting first clears earlier pages, so a new load starts from the beginning instead of
        // appending.
        presenter().reset();
        presenter().load(DataModule.instance().pageSearchBuilding(keyword));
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
