// Stand-in for the daimajia SwipeLayout library: remembers which adapter positions are open and
// keeps the row SwipeLayouts in step with that as rows are created and recycled.
package com.daimajia.swipe.implments;

import android.view.View;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tracks which adapter positions are open and keeps each row's SwipeLayout in step. initialize
 * attaches a RowListener to a row's layout, and updateConvertView moves that listener to a
 * recycled row's new position; both then open or close the layout by whether its position is in
 * openPositions. Swipes report back through RowListener, which in Single mode keeps one open
 * position and closes other shown layouts. openItem and closeItem change the set, then ask the
 * adapter to redraw.
 */
public class SwipeItemAdapterMangerImpl implements SwipeItemMangerInterface {

    private final BaseAdapter adapter;
    private Attributes.Mode mode = Attributes.Mode.Single;
    private final Set<Integer> openPositions = new LinkedHashSet<>();
    private final Map<SwipeLayout, RowListener> shownLayouts = new LinkedHashMap<>();

    public SwipeItemAdapterMangerImpl(BaseAdapter adapter) {
        if (!(adapter instanceof SwipeAdapterInterface)) {
            throw new IllegalArgumentException("adapter must implement SwipeAdapterInterface");
        }
        this.adapter = adapter;
    }

    public void initialize(View target, int position) {
        SwipeLayout layout = findLayout(target, position);
        if (layout == null) {
            return;
        }
        RowListener listener = new RowListener(layout, position);
        layout.addSwipeListener(listener);
        shownLayouts.put(layout, listener);
        sync(layout);
    }

    public void updateConvertView(View target, int position) {
        SwipeLayout layout = findLayout(target, position);
        if (layout == null) {
            return;
        }
        RowListener listener = shownLayouts.get(layout);
        if (listener == null) {
            initialize(target, position);
            return;
        }
        listener.position = position;
        sync(layout);
    }

    private SwipeLayout findLayout(View target, int position) {
        int id = ((SwipeAdapterInterface) adapter).getSwipeLayoutResourceId(position);
        View view = target.findViewById(id);
        return view instanceof SwipeLayout ? (SwipeLayout) view : null;
    }

    private void sync(SwipeLayout layout) {
        if (openPositions.contains(shownLayouts.get(layout).position)) {
            layout.open();
        } else {
            layout.close();
        }
    }

    @Override
    public void openItem(int position) {
        if (mode == Attributes.Mode.Single) {
            openPositions.clear();
        }
        openPositions.add(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void closeItem(int position) {
        openPositions.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void closeAllExcept(SwipeLayout layout) {
        for (SwipeLayout other : new ArrayList<>(shownLayouts.keySet())) {
            if (other != layout) {
                other.close();
            }
        }
    }

    @Override
    public void closeAllItems() {
        openPositions.clear();
        for (SwipeLayout layout : new ArrayList<>(shownLayouts.keySet())) {
            layout.close();
        }
    }

    @Override
    public List<Integer> getOpenItems() {
        return new ArrayList<>(openPositions);
    }

    @Override
    public List<SwipeLayout> getOpenLayouts() {
        List<SwipeLayout> open = new ArrayList<>();
        for (Map.Entry<SwipeLayout, RowListener> e : shownLayouts.entrySet()) {
            if (e.getValue().open) {
                open.add(e.getKey());
            }
        }
        return open;
    }

    @Override
    public void removeShownLayouts(SwipeLayout layout) {
        shownLayouts.remove(layout);
    }

    @Override
    public boolean isOpen(int position) {
        return openPositions.contains(position);
    }

    @Override
    public Attributes.Mode getMode() {
        return mode;
    }

    @Override
    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
        closeAllItems();
    }

    /** Follows one row layout; its position changes when the row view is recycled. */
    private class RowListener extends SimpleSwipeListener {
        final SwipeLayout layout;
        int position;
        boolean open;

        RowListener(SwipeLayout layout, int position) {
            this.layout = layout;
            this.position = position;
        }

        @Override
        public void onOpen(SwipeLayout l) {
            open = true;
            if (mode == Attributes.Mode.Single) {
                openPositions.clear();
                openPositions.add(position);
                closeAllExcept(layout);
            } else {
                openPositions.add(position);
            }
        }

        @Override
        public void onClose(SwipeLayout l) {
            open = false;
            openPositions.remove(position);
        }
    }
}
