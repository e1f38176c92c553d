/*
 * Sits between the looping pager and a caller's page listener. It reports selected pages as real
 * item indices and, once scrolling stops on a padding page, jumps without animation to the real
 * page it mirrors. Scroll offsets are passed through in wrapped positions.
 */
package com.galnovex.common.ui.view.LoopViewPager;

import androidx.viewpager.widget.ViewPager;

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
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (mOnPageChangeListener != null) {
            int index = position;
            // The wrapped count is the real count + 2, so count - 3 is the last real index; with 5
            // pages, 0→2, 4→0 and 2→1. A count of 1 has no padding and is passed through.
            if (mLoopViewPager.getIsLoop() && mLoopViewPager.getAdapter().getCount() != 1) {
                if (position == 0) {
                    index = mLoopViewPager.getAdapter().getCount() - 3;
                } else if (position == mLoopViewPager.getAdapter().getCount() - 1) {
                    index = 0;
                } else {
                    index = position - 1;
                }
            }
            mOnPageChangeListener.onPageSelected(index);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Done only when idle so the jump is not seen; with 5 pages, page 4 becomes 1 and page 0
        // becomes 3.
        if (mLoopViewPager.getIsLoop() && state == ViewPager.SCROLL_STATE_IDLE) {
            if (mLoopViewPager.getCurrentItem() == mLoopViewPager.getAdapter().getCount() - 1) {
                mLoopViewPager.setCurrentItem(1, false);
            } else if (mLoopViewPager.getCurrentItem() == 0) {
                mLoopViewPager.setCurrentItem(mLoopViewPager.getAdapter().getCount() - 2, false);
            }
        }
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
