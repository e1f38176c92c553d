package com.galnovex.ebroker.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager whose swipe paging can be switched off. Pages can still be changed from code, for example
 * through the tabs, while swiping is off.
 */
public class CollectionsViewPager extends ViewPager {

    /**
     * Swiping pages is allowed while true, which is the default.
     */
    private boolean scroll = true;

    public CollectionsViewPager(Context context) {
        super(context);
    }

    public CollectionsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With swiping off the touch is left to the page's own views.
        return scroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scroll && super.onTouchEvent(ev);
    }
}
