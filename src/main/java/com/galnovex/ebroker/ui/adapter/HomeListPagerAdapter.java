/*
 * Supplies a pager with exactly two pages: reports at position 0 and news at position 1. Both
 * fragments are created once in the constructor and linked to the given HomeFragment, and getItem
 * hands back those same instances each time.
 */
package com.galnovex.ebroker.ui.adapter;

import android.app.Fragment;
import android.app.FragmentManager;

import androidx.legacy.app.FragmentStatePagerAdapter;

import com.galnovex.ebroker.ui.fragment.HomeFragment;
import com.galnovex.ebroker.ui.fragment.HomeNewsListFragment;
import com.galnovex.ebroker.ui.fragment.HomeReportListFragment;

public class HomeListPagerAdapter extends FragmentStatePagerAdapter {

    private final int PAGE_COUNT = 2;
    private final int REPORT = 0;
    private final int NEWS = 1;
    public HomeReportListFragment reportListFragment;
    public HomeNewsListFragment newsListFragment;

    public HomeFragment fragment;

    public HomeListPagerAdapter(FragmentManager fm,HomeFragment fragment) {
        super(fm);
        reportListFragment = new HomeReportListFragment();
        reportListFragment.setHomeFragment(fragment);
        newsListFragment = new HomeNewsListFragment();
        // The news fragment receives the HomeFragment through its field, while the report fragment
        // receives it through a setter.
        newsListFragment.homeFragment = fragment;
    }


    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case REPORT:
                return reportListFragment;
            case NEWS:
                return newsListFragment;
        }
        // Any position other than 0 or 1 gives null; getCount keeps the pager to those two.
        return null;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
