package com.galnovex.common.ui.view.LoopViewPager;

import androidx.viewpager.widget.ViewPager;

/**
 * Converts padded pager positions back to real page indexes for the outer listener and jumps off
 * the extra pages once scrolling settles.
 */
public class OnLoopPageChangeListener implements BasicViewPager.OnPageChangeListener {
    private LoopViewPager mLoopViewPager;
    private BasicViewPager.OnPageChangeListener mOnPageChangeListener;

    public OnLoopPageChangeListener(LoopViewPager loopViewPager, BasicViewPager.OnPageChangeListener listener) {
        mLoopViewPager = loopViewPager;
        mOnPageChangeListener = listener;
    }

    public void changeOnLoopPageChangeListener(BasicViewPager.OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrolled(arg0, arg1, arg2);
        }
    }

    @Override
    public void onPageSelected(int arg0) {
        if (mOnPageChangeListener != null) {
            int index = arg0;
            // With N positions, 0 maps to N-3 and N-1 maps to 0, and the rest are shifted down by
            // one. Example N=5: 0→2, 4→0, 1..3→0..2.
            if (mLoopViewPager.getIsLoop() && mLoopViewPager.getAdapter().getCount() != 1) {
                if (arg0 == 0) {
                    index = mLoopViewPager.getAdapter().getCount() - 3;
                } else if (arg0 == mLoopViewPager.getAdapter().getCount() - 1) {
                    index = 0;
                } else {
                    index = arg0 - 1;
                }
            }
            mOnPageChangeListener.onPageSelected(index);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        // Once idle on an extra page, it jumps without animation to its real twin: N-1 goes to 1
        // and 0 goes to N-2, so wrapping around looks seamless.
        if (mLoopViewPager.getIsLoop() && arg0 == ViewPager.SCROLL_STATE_IDLE) {
            if (mLoopViewPager.getCurrentItem() == mLoopViewPager.getAdapter().getCount() - 1) {
                mLoopViewPager.setCurrentItem(1, false);
            } else if (mLoopViewPager.getCurrentItem() == 0) {
                mLoopViewPager.setCurrentItem(mLoopViewPager.getAdapter().getCount() - 2, false);
            }
        }
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrollStateChanged(arg0);
        }
    }
}
