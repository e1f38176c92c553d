package com.galnovex.ebroker.util.dataset;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter over its own copy of the items. Every row is inflated from one layout;
 * subclasses attach their holder in onPostCreateView and fill the row in onBindView.
 */
public abstract class ArrayAdapter<E> extends BaseAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    private final int layoutId;
    private final List<E> items = new ArrayList<>();

    public ArrayAdapter(Context context, int layoutId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Copies into the adapter's own list and redraws.
     */
    public ArrayAdapter<E> setItems(Collection<? extends E> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
        return this;
    }

    /**
     * Does not redraw; callers notify afterwards.
     */
    public void remove(int position) {
        items.remove(position);
    }

    /**
     * Does not redraw; callers notify afterwards.
     */
    public void remove(E item) {
        items.remove(item);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public E getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A new row is inflated only when there is no view to reuse; onBindView is told which case it
     * is.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        boolean newView = view == null;
        if (newView) {
            view = inflater.inflate(layoutId, parent, false);
            onPostCreateView(view, position);
        }
        onBindView(getItem(position), position, view, newView);
        return view;
    }

    /**
     * Called once for each inflated row, before its first onBindView.
     */
    protected void onPostCreateView(View view, int position) {
    }

    /**
     * newView is true when view was inflated for this call and false when it is a reused row.
     */
    public abstract void onBindView(E item, int position, View view, boolean newView);
}
