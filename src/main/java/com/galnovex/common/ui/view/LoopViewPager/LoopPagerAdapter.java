/*
 * Wraps a real pager adapter so a looping pager gets one extra page at each end. In loop mode with
 * more than one real item, the count grows by two: page 0 shows the last real item and the final
 * page shows the first. Every other call is forwarded with its position mapped back to the real
 * adapter. The real adapter's data changes are relayed as this adapter's own.
 */
package com.galnovex.common.ui.view.LoopViewPager;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class LoopPagerAdapter extends PagerAdapter {
    private PagerObserver mPagerObserver;
    private PagerAdapter mAdapter;
    private LoopViewPager mLoopViewPager;

    public LoopPagerAdapter(LoopViewPager loopViewPager, PagerAdapter adapter) {
        mLoopViewPager = loopViewPager;
        mAdapter = adapter;
        // One shared observer lets changes in the real adapter update the pager's count.
        mAdapter.registerDataSetObserver(getPagerObserver());
    }

    public void changeLoopPagerAdapter(PagerAdapter pagerAdapter) {
        // The old adapter is unregistered first so its later changes stop reaching this pager.
        mAdapter.unregisterDataSetObserver(getPagerObserver());
        mAdapter = pagerAdapter;
        mAdapter.registerDataSetObserver(getPagerObserver());
    }

    private LoopPagerAdapter.PagerObserver getPagerObserver() {
        // Created once so the same instance can be both registered and unregistered.
        if (mPagerObserver == null) {
            mPagerObserver = new LoopPagerAdapter.PagerObserver();
        }
        return mPagerObserver;
    }

    @Override
    public int getCount() {
        // Example: 3 real items give 5 pages. A single item gets no padding, since there is
        // nothing to loop between.
        if (mLoopViewPager.getIsLoop())
            return mAdapter.getCount() > 1 ? mAdapter.getCount() + 2 : mAdapter.getCount();
        else return mAdapter.getCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return mAdapter.isViewFromObject(view, object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        mAdapter.destroyItem(container, toRealPosition(position), object);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        mAdapter.startUpdate(container);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        mAdapter.finishUpdate(container);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        mAdapter.setPrimaryItem(container, toRealPosition(position), object);
    }

    private int toRealPosition(int position) {
        if (!mLoopViewPager.getIsLoop()) return position;
        // With 3 real items, positions 0 to 4 map to 2, 0, 1, 2, 0.
        if (position == 0) return mAdapter.getCount() - 1;
        if (position == mAdapter.getCount() + 1) return 0;
        return position - 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Same mapping as toRealPosition, so the real adapter builds the padding pages from its
        // first and last items.
        if (mLoopViewPager.getIsLoop()) {
            if (position == 0) {
                return mAdapter.instantiateItem(container, mAdapter.getCount() - 1);
            }
            if (position == mAdapter.getCount() + 1) {
                return mAdapter.instantiateItem(container, 0);
            }
            return mAdapter.instantiateItem(container, position - 1);
        } else {
            return mAdapter.instantiateItem(container, position);
        }
    }

    private class PagerObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            if (mAdapter == null) {
                return;
            }
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            if (mAdapter == null) {
                return;
            }
            notifyDataSetChanged();
        }
    }
}
