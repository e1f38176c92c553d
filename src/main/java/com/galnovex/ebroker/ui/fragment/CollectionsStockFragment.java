/*
 * Lists the user's saved stocks in a swipe-refresh list built on AbsDataSetListFragment.
 * createDataSetAdapter supplies a CollectionsStockAdapter that the base class fills, and
 * onViewCreated calls queryData, which resets the presenter and loads the stock collection from
 * DataModule; rows have no click handler.
 */
package com.galnovex.ebroker.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.CollectionsStockItem;
import com.galnovex.ebroker.ui.adapter.CollectionsStockAdapter;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class CollectionsStockFragment extends AbsDataSetListFragment<CollectionsStockItem> {
    CollectionsStockAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view = inflater.inflate(R.layout.ml_fragment_swipe_refresh, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    protected ArrayAdapter<CollectionsStockItem> createDataSetAdapter(ListView lv) {
        // The base class calls this with its ListView; the returned adapter is the one the
        // presenter fills.
        adapter = new CollectionsStockAdapter(getActivity());
        return adapter;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Loading begins as soon as the view exists, after the base class has set up the list.
        queryData();
    }

    public void queryData() {
        // reset comes before load, so each call starts the presenter over before taking the new
        // collection.
        presenter().reset();
        presenter().load(DataModule.instance().getStockCollection());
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
