/*
 * Lists the user's saved companies in a swipe-refresh list built on AbsDataSetListFragment.
 * createDataSetAdapter supplies a CollectionsCompanyAdapter that the base class fills;
 * onViewCreated adds a click handler and then calls queryData, which resets the presenter and
 * loads the company collection from DataModule.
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
import com.galnovex.ebroker.data.entity.CollectionsCompanyItem;
import com.galnovex.ebroker.ui.activity.building.CompanyLevelInfoActivity;
import com.galnovex.ebroker.ui.adapter.CollectionsCompanyAdapter;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class CollectionsCompanyFragment extends AbsDataSetListFragment<CollectionsCompanyItem> {
    /**
     * Kept from createDataSetAdapter so the click handler can fetch the tapped item by position.
     */
    CollectionsCompanyAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view = inflater.inflate(R.layout.ml_fragment_swipe_refresh, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    protected ArrayAdapter<CollectionsCompanyItem> createDataSetAdapter(ListView lv) {
        adapter = new CollectionsCompanyAdapter(getActivity());
        return adapter;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        listView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position);
                CollectionsCompanyItem item = adapter.getItem(position);
                // Each tap opens the company screen with the item's comId and companyName,
                // whatever the item holds.
                startActivity(CompanyLevelInfoActivity.actionView(getActivity(), item.comId, item.companyName));
                NBSActionInstrumentation.onItemClickExit();
            }
        });

        // Loading starts after the click handler is set.
        queryData();
    }

    public void queryData() {
        // reset comes before load, so each call starts the presenter over before taking the new
        // collection.
        presenter().reset();
        presenter().load(DataModule.instance().getCompanyCollection());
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
