// Stand-in for the android-spinnerwheel library (not served here): a small wheel view that keeps
// its adapter, current item and change listeners, and shows the current item's view.
// A vertical drag past the touch slop steps to the next (up) or previous (down) item.
package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import antistatic.spinnerwheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWheel extends FrameLayout {

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final int touchSlop;
    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private float downY;

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        viewAdapter = adapter;
        int count = itemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        showCurrentItem();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /** An index outside the adapter's items is ignored. Nothing is animated here. */
    public void setCurrentItem(int index, boolean animated) {
        if (index < 0 || index >= itemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        showCurrentItem();
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /**
     * The wheel holds only the current item's view and passes the old child back as convertView.
     * The library's wheel instead lays out several visible items and scrolls between them.
     */
    private void showCurrentItem() {
        View cached = getChildCount() > 0 ? getChildAt(0) : null;
        removeAllViews();
        if (itemsCount() == 0) {
            return;
        }
        View item = viewAdapter.getItem(currentItem, cached, this);
        if (item != null) {
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP: {
                // One drag moves the wheel by exactly one item, however far it goes. The library's
                // wheel scrolls and flings by the distance dragged.
                float dy = ev.getY() - downY;
                if (dy < -touchSlop) {
                    setCurrentItem(currentItem + 1);
                } else if (dy > touchSlop) {
                    setCurrentItem(currentItem - 1);
                }
                return true;
            }
            default:
                return true;
        }
    }
}
