/*
 * A looping pager that, on each touch event it handles, asks a chosen ancestor view group to stop
 * intercepting touches, so an enclosing scroller does not take over the swipe.
 */
package com.galnovex.common.ui.view.LoopViewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

public class PreventParentLoopViewPager extends LoopViewPager {
    private ViewGroup m_PreventView;

    public PreventParentLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreventParentLoopViewPager(Context context) {
        super(context);
    }


    public void setNeedPreventView(ViewGroup preventView) {
        m_PreventView = preventView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (m_PreventView != null) {
            // Nothing is requested until setNeedPreventView has been called.
            m_PreventView.requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(ev);

    }
}
