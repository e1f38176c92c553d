package com.galnovex.ebroker.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Banner pager that pages forward on its own once start() has been called. Auto paging pauses
 * while a finger is down and while the pager is hidden or detached, and goes on afterwards. After
 * the last page it returns to the first one.
 */
public class BannerViewPager extends ViewPager {

    /**
     * Time each page stays on screen, in milliseconds.
     */
    private static final long INTERVAL = 4000;

    /**
     * Set by start(); the pager only pages by itself after that.
     */
    private boolean started;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // One page or none: nothing to page to, but the loop keeps running so a later
            // adapter with more pages is picked up.
            if (adapter != null && adapter.getCount() > 1) {
                int next = (getCurrentItem() + 1) % adapter.getCount();
                setCurrentItem(next, next != 0);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts paging forward every few seconds. Calling it again restarts the wait for the next
     * page.
     */
    public void start() {
        started = true;
        schedule();
    }

    private void schedule() {
        removeCallbacks(nextPage);
        if (started) {
            postDelayed(nextPage, INTERVAL);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 手指按下时停止自动翻页
                removeCallbacks(nextPage);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                schedule();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            schedule();
        } else {
            removeCallbacks(nextPage);
        }
    }
}
