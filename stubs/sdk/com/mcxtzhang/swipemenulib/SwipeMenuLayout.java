// Stand-in for the SwipeDelMenuLayout library (not served here): a small swipe-menu layout. The
// first child is the content; the other children are menu items laid out to its right. A leftward
// drag (or smoothExpand()) scrolls the menu into view; a rightward drag or smoothClose() hides it.
// At most one is open at a time, and getViewCache() returns it (null when none is open).
package com.mcxtzhang.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeMenuLayout extends FrameLayout {

    private static SwipeMenuLayout viewCache;

    private final int touchSlop;
    private boolean expanded;
    private float downX;
    private float downY;
    private boolean dragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static SwipeMenuLayout getViewCache() {
        return viewCache;
    }

    public void smoothExpand() {
        if (viewCache != null && viewCache != this) {
            viewCache.smoothClose();
        }
        expanded = true;
        viewCache = this;
        scrollTo(menuWidth(), 0);
    }

    public void smoothClose() {
        expanded = false;
        if (viewCache == this) {
            viewCache = null;
        }
        scrollTo(0, 0);
    }

    private int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                width += child.getMeasuredWidth();
            }
        }
        return width;
    }

    /** Content fills the layout; the menu items follow it, off to the right. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int width = i == 0 ? right - left - getPaddingLeft() - getPaddingRight()
                    : child.getMeasuredWidth();
            child.layout(x, y, x + width, y + child.getMeasuredHeight());
            x += width;
        }
        scrollTo(expanded ? menuWidth() : 0, 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (viewCache == this) {
            viewCache = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return trackDrag(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return trackDrag(ev) || super.onTouchEvent(ev);
    }

    /** A horizontal drag past the touch slop expands (leftwards) or closes (rightwards) on release. */
    private boolean trackDrag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE: {
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragging;
            }
            case MotionEvent.ACTION_UP: {
                if (!dragging) {
                    return false;
                }
                dragging = false;
                if (ev.getX() - downX < 0) {
                    smoothExpand();
                } else {
                    smoothClose();
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL: {
                boolean was = dragging;
                dragging = false;
                return was;
            }
            default:
                return dragging;
        }
    }
}
