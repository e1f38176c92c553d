/*
 * Builds the home tab's view and opens the search screen from the search entry. The header and its
 * spacer are kept in public fields, and the list pager's adapter is handed this fragment itself. A
 * two-page pager and a radio group of two tabs follow each other: checking a tab moves the pager,
 * and a page change checks the matching tab.
 */
package com.galnovex.ebroker.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.ui.activity.home.SearchActivity;
import com.galnovex.ebroker.ui.adapter.HomeListPagerAdapter;

/**
 * Home tab: a header (indextop) with the search entry, and the report and news lists of
 * HomeListPagerAdapter. The lists hide the header when scrolled down and show it again at the
 * top; view70 stands in for it meanwhile.
 */
public class HomeFragment extends BaseFragment {

    public View indextop;
    public View view70;
    public boolean isShowHead = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        indextop = view.findViewById(R.id.indextop);
        view70 = view.findViewById(R.id.view70);
        view.findViewById(R.id.home_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchActivity.actionView(getActivity()));
            }
        });

        final ViewPager pager = view.findViewById(R.id.home_list_pager);
        // The child fragment manager makes the list pages belong to this fragment, so they go away
        // with it.
        pager.setAdapter(new HomeListPagerAdapter(getChildFragmentManager(), this));
        final RadioGroup tabs = view.findViewById(R.id.home_list_tabs);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than tab_report selects page 1.
                pager.setCurrentItem(checkedId == R.id.tab_report ? 0 : 1);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Checking a tab calls the listener above, which asks for the page that is already
                // current. ViewPager ignores a move to the current item, so the two listeners do
                // not call each other in a loop.
                tabs.check(position == 0 ? R.id.tab_report : R.id.tab_news);
            }
        });
    }
}
