// Stand-in for the ultra-pull-to-refresh library (load-more fork, not served): a FrameLayout that
// stores its PtrHandler. A pull down at the top of its content (or up at the bottom, for a
// PtrDefaultHandler2) past the touch slop starts a refresh / load-more; so do autoRefresh() and
// autoLoadMore(). refreshComplete() ends it.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PtrFrameLayout extends FrameLayout {

    private PtrHandler handler;
    private boolean refreshing;
    private final int touchSlop;
    private float downY;
    private boolean pulling;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPtrHandler(PtrHandler handler) {
        this.handler = handler;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void autoRefresh() {
        if (refreshing || handler == null) {
            return;
        }
        refreshing = true;
        handler.onRefreshBegin(this);
    }

    public void autoLoadMore() {
        if (refreshing || !(handler instanceof PtrDefaultHandler2)) {
            return;
        }
        refreshing = true;
        ((PtrDefaultHandler2) handler).onLoadMoreBegin(this);
    }

    public void refreshComplete() {
        refreshing = false;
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
                autoRefresh();
            } else if (direction < 0) {
                autoLoadMore();
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            pulling = false;
        }
        return true;
    }

    /** 1 for a pull down at the top of the content, -1 for a pull up at its bottom, else 0. */
    private int pullDirection(float dy) {
        View content = getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
        if (content == null) {
            return 0;
        }
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -touchSlop && !content.canScrollVertically(1)
                && handler instanceof PtrDefaultHandler2) {
            return -1;
        }
        return 0;
    }
}
