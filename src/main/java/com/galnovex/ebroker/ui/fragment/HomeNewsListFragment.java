/*
 * Shows the home news list with paging and toggles header views on a HomeFragment as the list
 * scrolls. onViewCreated resets the presenter and loads the home news page source. Item clicks
 * open the detail screen for the item taken from the adapter made in createDataSetAdapter.
 * onScroll records the last visible position and the total count; onScrollStateChanged compares
 * the two to ask the presenter for more. onScroll also hides or restores homeFragment's indextop
 * and view70 depending on how far the list has scrolled.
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

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.info.NewsInfo;
import com.galnovex.ebroker.ui.activity.home.NewsDetailActivity;
import com.galnovex.ebroker.ui.adapter.HomeNewsAdapter;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Fragment that shows the home page list of {@link NewsInfo}.
 */
@NBSInstrumented
public class HomeNewsListFragment extends AbsDataSetListFragment<NewsInfo> implements AbsListView.OnScrollListener{

    /**
     * Assigned by the caller and may be null. The uses below check it.
     */
    public HomeFragment homeFragment;
    private HomeNewsAdapter adapter;

    /**
     * Written by onScroll and read by onScrollStateChanged. When lastItem equals totalItem, the
     * bottom row is on screen.
     */
    int totalItem = 0;
    int lastItem = 0;
    boolean isLoading = false;
    /**
     * Counts onScroll calls since the last scroll-state change, which resets it to zero.
     */
    int systemScrollMills = 0;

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
       presenter().reset();
        presenter().load(DataModule.instance().pageHomeNewsList());
        listView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position);
                // Reads the clicked row's item from the adapter that createDataSetAdapter stored.
                NewsInfo newsInfo = adapter.getItem(position);
                startActivity(NewsDetailActivity.actionView(getActivity(), newsInfo));
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

    @Override
    protected ArrayAdapter<NewsInfo> createDataSetAdapter(ListView listView) {
        // Keeps the adapter in a field so the click listener can read items back from it.
        adapter = new HomeNewsAdapter(getActivity());
        return adapter;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        systemScrollMills = 0;
        // Runs on every scroll-state change. For example, with 20 rows and rows 12 to 19 visible,
        // lastItem is 20, the difference is 0, and loadMore is called.
        if(totalItem - lastItem == 0){
            presenter().loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Log.i("gundong","firstVisibleItem = "+firstVisibleItem +" ;visibleItemCount ："+visibleItemCount+";");
        // lastItem is one past the last visible position; for example, first 5 with 4 visible
        // gives 9.
        lastItem = firstVisibleItem + visibleItemCount;
        totalItem = totalItemCount;
        systemScrollMills++;
        Log.i("gundong","lastItem = "+lastItem);
        // Past six rows the header is hidden: indextop goes GONE only if it was shown, view70
        // becomes INVISIBLE, and isShowHead is cleared.
        if(lastItem > 6){
            if(homeFragment != null) {
                if(homeFragment.indextop.getVisibility() == View.VISIBLE){
                    homeFragment.indextop.setVisibility(View.GONE);
                }
            }

            if(homeFragment != null) {
                homeFragment.view70.setVisibility(View.INVISIBLE);
                homeFragment.isShowHead = false;
            }
        }else if(view != null && view.getChildCount() >0 ){
            // Near the top, once the second child sits at or below the padding edge and indextop
            // is gone, indextop is shown and view70 removed; the two assignments to isShowHead
            // leave it false.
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
        
        // Whenever the first row is visible, indextop is made visible again, whatever the branches
        // above did.
        if(firstVisibleItem == 0 && homeFragment != null) {
        	if(homeFragment.indextop.getVisibility() == View.GONE) {
        		homeFragment.indextop.setVisibility(View.VISIBLE);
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
