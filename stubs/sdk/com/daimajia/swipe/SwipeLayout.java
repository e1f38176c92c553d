// Stand-in for the daimajia SwipeLayout library (its served build needs the old support library):
// a small FrameLayout whose first children are the menu and whose last child is the surface.
// open() shows the menu and slides the surface aside by the menu's width; close() undoes it.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    public enum ShowMode { LayDown, PullOut }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private ShowMode showMode = ShowMode.PullOut;
    private boolean opened;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        applyState();
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void open() {
        if (opened) {
            return;
        }
        for (SwipeListener l : new ArrayList<>(listeners)) {
            l.onStartOpen(this);
        }
        opened = true;
        applyState();
        for (SwipeListener l : new ArrayList<>(listeners)) {
            // Unlike the library, which animates the slide and reports the surface offset on each
            // frame, open() here moves the surface at once and reports only the final offset, the
            // negated menu width.
            l.onUpdate(this, -menuWidth(), 0);
            l.onOpen(this);
        }
    }

    public void close() {
        if (!opened) {
            return;
        }
        for (SwipeListener l : new ArrayList<>(listeners)) {
            l.onStartClose(this);
        }
        opened = false;
        applyState();
        for (SwipeListener l : new ArrayList<>(listeners)) {
            l.onUpdate(this, 0, 0);
            l.onClose(this);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        applyState();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyState();
    }

    /** Menu = every child but the last; surface = the last child. */
    private void applyState() {
        int count = getChildCount();
        if (count < 2) {
            return;
        }
        View surface = getChildAt(count - 1);
        for (int i = 0; i < count - 1; i++) {
            getChildAt(i).setVisibility(opened ? VISIBLE : INVISIBLE);
        }
        surface.setTranslationX(opened ? -menuWidth() : 0);
        if (showMode == ShowMode.PullOut) {
            // The menu rides in from the right edge next to the surface.
            for (int i = 0; i < count - 1; i++) {
                View menu = getChildAt(i);
                menu.setTranslationX(opened ? 0 : menu.getWidth());
            }
        }
    }

    private int menuWidth() {
        int width = 0;
        for (int i = 0; i < getChildCount() - 1; i++) {
            width = Math.max(width, getChildAt(i).getWidth());
        }
        return width;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return trackDrag(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (trackDrag(ev)) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /** A horizontal drag past the touch slop opens (leftwards) or closes (rightwards) on release. */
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
                // Here the surface does not follow the finger during a drag, as it does in the
                // library; nothing moves until release.
                return dragging;
            }
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                float dx = ev.getX() - downX;
                for (SwipeListener l : new ArrayList<>(listeners)) {
                    // This passes the drag distance in pixels, with 0 for y, where the library
                    // passes the release velocities.
                    l.onHandRelease(this, dx, 0);
                }
                // Only the direction of the drag decides here; the library also weighs the release
                // speed and how far the surface has moved.
                if (dx < 0) {
                    open();
                } else {
                    close();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                boolean was = dragging;
                dragging = false;
                return was;
            default:
                return dragging;
        }
    }
}
