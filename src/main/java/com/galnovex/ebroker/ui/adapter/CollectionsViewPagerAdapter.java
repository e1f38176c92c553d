package com.galnovex.ebroker.ui.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;

import androidx.legacy.app.FragmentPagerAdapter;

import com.galnovex.ebroker.ui.fragment.BaseFragment;

import java.util.List;

/**
 * Tabs of the collections screen. Page i shows fragments.get(i) under titles.get(i), so both lists
 * must be filled in the same order; the page count follows the fragment list.
 */
public class CollectionsViewPagerAdapter extends FragmentPagerAdapter {
    Context context;
    private final List<BaseFragment> fragments;
    private final List<String> titles;

    public CollectionsViewPagerAdapter(FragmentManager fm, Context context, List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * The tab strip reads its labels from here.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
