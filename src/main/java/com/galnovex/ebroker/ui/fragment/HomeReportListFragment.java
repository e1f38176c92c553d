/*
 * Shows the home report list with paging and drives header views on an optional HomeFragment from
 * the scroll position. onViewCreated looks up the swipe-refresh layout, resets the presenter and
 * loads the home report page source. Item clicks open the report screen for the tapped item.
 * onScroll stores the last visible position and the total count, and onScrollStateChanged requests
 * more when they match. onScroll also hides or restores homeFragment's indextop and view70
 * depending on how far down the list is, and every header change is skipped while homeFragment is
 * unset.
 */
package com.galnovex.ebroker.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.ReportItem;
import com.galnovex.ebroker.ui.activity.report.ReportActivity;
import com.galnovex.ebroker.ui.adapter.HomeReportAdapter;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Fragment that shows the home page list of {@link ReportItem}.
 */
@NBSInstrumented
public class HomeReportListFragment extends AbsDataSetListFragment<ReportItem> implements AbsListView.OnScrollListener  {

    private HomeReportAdapter adapter;
    /**
     * Starts false and is written only in onScroll, which sets it false when the list scrolls past
     * four rows while indextop is still visible.
     */
    private boolean scrooll_ok = false;
    private HomeFragment homeFragment;
    /**
     * Looked up from the inflated layout in onViewCreated.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Hold one past the last visible position and the row total; onScroll writes them and
     * onScrollStateChanged compares them.
     */
    int totalItem = 0;
    int lastItem = 0;
    Boolean isLoading = false;

    /**
     * May stay unset (NewListActivity); the uses below check it.
     */
    public void setHomeFragment(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view = inflater.inflate(R.layout.ml_fragment_swipe_refresh, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        presenter().reset();
        presenter().load(DataModule.instance().pageHomeReportList());
        listView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position);
                // Reads the item at the clicked position from the adapter created in
                // createDataSetAdapter, then opens the report screen for it.
                ReportItem reportItem = adapter.getItem(position);
                startActivity(ReportActivity.actionView(getActivity(), reportItem));
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

    @Override
    protected ArrayAdapter<ReportItem> createDataSetAdapter(ListView listView) {
        adapter = new HomeReportAdapter(getActivity());
        return adapter;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Calls loadMore on any scroll-state change once the bottom row is visible. For example,
        // 15 rows with rows 10 to 14 shown gives lastItem 15 and a difference of 0.
        if(totalItem - lastItem == 0){
            presenter().loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        lastItem = firstVisibleItem + visibleItemCount;
        totalItem = totalItemCount;
        Log.i("gundong","lastItem = "+lastItem);
        // Past four rows, indextop is hidden whether or not it was shown, view70 becomes
        // INVISIBLE, and isShowHead is cleared.
        if(lastItem > 4){
            if(homeFragment != null) {
                if(homeFragment.indextop.getVisibility() == View.VISIBLE){
                    scrooll_ok = false;
                }
            }
            if(homeFragment != null) {
                homeFragment.indextop.setVisibility(View.GONE);
                homeFragment.view70.setVisibility(View.INVISIBLE);
                homeFragment.isShowHead = false;
            }
        }else if(view != null && view.getChildCount() >0 ){

            // Near the top, with the second child at or below the padding edge and indextop gone,
            // indextop is shown and view70 removed; the two isShowHead assignments leave it false.
            if (view.getFirstVisiblePosition() <= 2) {

                if (view.getChildAt(1) != null) {

                    if (view.getChildAt(1).getTop() >= view.getPaddingTop()) {

                        if(homeFragment != null) {
                            if(homeFragment.indextop.getVisibility() == View.GONE ) {
                                if(homeFragment != null){
                                    homeFragment.isShowHead = true;
                                }

                                homeFragment.isShowHead = !homeFragment.isShowHead;
                                homeFragment.indextop.setVisibility(View.VISIBLE);

                                homeFragment.view70.setVisibility(View.GONE);


                            }
                        }
                    }
                }

            }
        }
    }

    @Override
    public void onResume() {
        // The NBS session calls only bracket the super call.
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

    public void setScrollListener(final boolean flag) {
    }


}
