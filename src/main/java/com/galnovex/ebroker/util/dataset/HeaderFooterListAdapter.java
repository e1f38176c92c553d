/*
 * Wraps a BaseAdapter and appends footer views after its rows. Each position-based method splits
 * on isFooter: positions below the wrapped count pass to the wrapped adapter unchanged, and the
 * rest index into footers after subtracting that count. The constructor forwards the wrapped
 * adapter's change and invalidate notices, and adding or removing a footer sends a change notice
 * as well.
 */
package com.galnovex.ebroker.util.dataset;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the wrapped adapter's rows followed by footer views that can be added and removed at any
 * time. Row positions are the wrapped adapter's positions. Footers are not clickable and are never
 * recycled.
 */
public class HeaderFooterListAdapter<E extends BaseAdapter> extends BaseAdapter {
    private final E wrapped;
    /**
     * Kept in display order; a footer's index here is its position minus the wrapped count.
     */
    private final List<View> footers = new ArrayList<>();

    public HeaderFooterListAdapter(E wrapped) {
        this.wrapped = wrapped;
        // Changes in the wrapped adapter reach the list through this one.
        wrapped.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    public void addFooter(View view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public void removeFooter(View view) {
        // List.remove drops only the first match, and an absent view sends no notice.
        if (footers.remove(view)) {
            notifyDataSetChanged();
        }
    }

    /**
     * With 3 wrapped rows and 2 footers, positions 0 to 2 are rows and 3 and 4 are footers.
     */
    private boolean isFooter(int position) {
        return position >= wrapped.getCount();
    }

    @Override
    public int getCount() {
        return wrapped.getCount() + footers.size();
    }

    @Override
    public Object getItem(int position) {
        if (isFooter(position)) {
            return null;
        }
        return wrapped.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        if (isFooter(position)) {
            return -1;
        }
        return wrapped.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return wrapped.hasStableIds();
    }

    @Override
    public int getViewTypeCount() {
        // Footers report ITEM_VIEW_TYPE_IGNORE, so they need no type of their own and the count
        // stays the wrapped adapter's.
        return wrapped.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooter(position)) {
            return AdapterView.ITEM_VIEW_TYPE_IGNORE;
        }
        return wrapped.getItemViewType(position);
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Footers are disabled, so a single footer makes this false whatever the wrapped adapter
        // says.
        return footers.isEmpty() && wrapped.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        if (isFooter(position)) {
            return false;
        }
        return wrapped.isEnabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (isFooter(position)) {
            // With 3 wrapped rows, position 4 returns footers.get(1); convertView is ignored
            // because the footer view itself is shown.
            return footers.get(position - wrapped.getCount());
        }
        // Footers use the ignored view type, so ListView never hands one back here as convertView.
        return wrapped.getView(position, convertView, parent);
    }
}
