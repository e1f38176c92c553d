// Stand-in for a repackaged pull-to-refresh library (no artifact found): a vertical LinearLayout
// holding the refreshable view between a header and a footer spinner. Pulling down at the top
// (or up at the bottom) past the touch slop calls the OnRefreshListener2; so do the public
// pullDownToRefresh()/pullUpToRefresh()/setRefreshing() methods. onRefreshComplete() ends it.
package com.rico.common_pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * The stub has no mode setting and always allows both a pull down at the top and a pull up at the
 * bottom, unlike the library, whose default mode allows only a pull down. A release refreshes once
 * the drag passes the touch slop, not the header's height, and the header and footer are bare
 * spinners that the content never slides with.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final ProgressBar header;
    private final ProgressBar footer;
    private final int touchSlop;
    private OnRefreshListener2<T> listener;
    private boolean refreshing;
    private float downY;
    private boolean pulling;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new ProgressBar(context);
        footer = new ProgressBar(context);
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
        refreshableView = createRefreshableView(context, attrs);
        addView(header, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Same as a pull down at the top of the list. */
    public void setRefreshing() {
        pullDownToRefresh();
    }

    public void pullDownToRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        header.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onPullDownToRefresh(this);
        }
    }

    public void pullUpToRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        footer.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onPullUpToRefresh(this);
        }
    }

    /**
     * Hides both spinners at once, where the library scrolls its header back into place.
     */
    public void onRefreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                pulling = !refreshing && pullDirection(ev.getY() - downY) != 0;
                break;
            default:
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pulling) {
            return super.onTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            pulling = false;
            int direction = pullDirection(ev.getY() - downY);
            if (direction > 0) {
                pullDownToRefresh();
            } else if (direction < 0) {
                pullUpToRefresh();
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            pulling = false;
        }
        return true;
    }

    /** 1 for a pull down at the top, -1 for a pull up at the bottom, else 0. */
    private int pullDirection(float dy) {
        if (dy > touchSlop && !refreshableView.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -touchSlop && !refreshableView.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }
}
