/*
 * Lists building names that match a search keyword inside StackingPlanListActivity and passes the
 * tapped one back to it. getHKBuildingNames stores the keyword and clears the list through the
 * presenter, then loads DataModule results only for a non-blank keyword. onStart repeats this with
 * the stored keyword, so the first start, with keyword null, shows an empty list. Taps reach
 * onClickBuildingName through the adapter and are forwarded to the activity's check.
 */
package com.galnovex.ebroker.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.BuildingNameItem;
import com.galnovex.ebroker.ui.activity.mine.StackingPlanListActivity;
import com.galnovex.ebroker.ui.adapter.BuildingNameAdapter;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class BuildingNameFragment extends AbsDataSetListFragment<BuildingNameItem> implements BuildingNameAdapter.OnClickBuildingName{
    StackingPlanListActivity stackingPlanListActivity;
    BuildingNameAdapter adapter;
    String budId;
    String keyword = null;

    public void setBudId(String budId) {
        this.budId = budId;
    }

    public String getBudId() {
        return budId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view = inflater.inflate(R.layout.ml_fragment_swipe_refresh,container,false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast throws ClassCastException under any other host, and onClickBuildingName relies
        // on this field.
        stackingPlanListActivity = (StackingPlanListActivity)getActivity();
        view.findViewById(R.id.loading_tv).setVisibility(View.GONE);
    }

    @Override
    protected ArrayAdapter<BuildingNameItem> createDataSetAdapter(ListView list) {
        // The adapter receives this fragment as its click listener.
        adapter = new BuildingNameAdapter(getActivity(),this);
        return adapter;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        getHKBuildingNames(keyword);
        NBSFragmentSession.fragmentStartEnd(this);
    }

    public void getHKBuildingNames(String keyword) {
        this.keyword = keyword;
        // The reset runs even for a blank keyword, so clearing the search empties the list.
        presenter().reset();
        if (!Texts.isTrimmedEmpty(keyword)){
            presenter().load(DataModule.instance().getHKBuildingNames(keyword));
        }

    }

    @Override
    public void onClickBuildingName(String buildName,String buildId) {
        stackingPlanListActivity.check(buildName,buildId);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }
}
