/*
 * Shows reports that match a search keyword in a swipe-refresh list, and opens a report's detail
 * screen when its row is tapped. The keyword must be set through setKeyword before the view is
 * created, because onViewCreated runs the search once with whatever keyword is set at that moment.
 * Loading and paging are left to the base class's presenter, which is fed the data module's paged
 * search for the keyword. The NBS session calls around the lifecycle methods only bracket the base
 * class calls for instrumentation.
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
import com.galnovex.ebroker.data.entity.ReportItem;
import com.galnovex.ebroker.ui.activity.report.ReportActivity;
import com.galnovex.ebroker.ui.adapter.SearchReportAdapter;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class SearchReportFragment extends AbsDataSetListFragment<ReportItem> {

    /**
     * Null when setKeyword was never called; passed to the search as it is.
     */
    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Kept so the click listener can map a row position to its item; assigned when the base class
     * asks for the adapter.
     */
    private SearchReportAdapter adapter;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view = inflater.inflate(R.layout.ml_fragment_swipe_refresh, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    protected ArrayAdapter<ReportItem> createDataSetAdapter(ListView listView) {
        adapter = new SearchReportAdapter(getActivity());
        return adapter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                NBSActionInstrumentation.onItemClickEnter(view, i);
                ReportItem item = adapter.getItem(i);
                startActivity(ReportActivity.actionView(getActivity(), item));
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        // The search runs once per view creation, so calling setKeyword later does not reload the
        // list on its own.
        queryData();
    }

    private void queryData(){
        // Reset comes first so the new search starts from a fresh state instead of adding to
        // earlier results.
        presenter().reset();
        presenter().load(DataModule.instance().pageSearchReport(keyword));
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
