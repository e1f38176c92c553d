/*
 * Base RecyclerView adapter that keeps its rows in an in-memory list. It replaces or clears them
 * wholesale and calls notifyDataSetChanged so the whole list redraws. Subclasses supply view
 * creation and binding and read rows through getItem. They can build a loading row with
 * createLoadingViewHolder, which reuses a configured ResourceLoadingIndicator when one has been
 * set.
 */
package com.galnovex.ebroker.util.dataset;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class DataSetRecyclerAdapter<E> extends RecyclerView.Adapter {

    protected final List<E> items = new ArrayList<>();

    protected final LayoutInflater inflater;
    protected final Context context;

    /**
     * Null until setOnViewHolderItemClickListener is called, so subclasses must check it before
     * invoking it.
     */
    protected OnViewHolderItemClickListener<E> onViewHolderItemClickListener;


    public DataSetRecyclerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents rather than appending; the adapter keeps references in its own list,
     * so later changes to the passed collection are not reflected.
     */
    public void setItems(Collection<E> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }


    public void setFooterView(@Nullable View footerView) {
        // TODO: 设置底部View
    }

    /**
     * Throws IndexOutOfBoundsException for positions outside 0 to getItemCount() - 1.
     */
    public E getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    @Nullable
    private ResourceLoadingIndicator loadingIndicator;

    /**
     * With an indicator set, each call wraps that same indicator view; otherwise
     * LoadingViewHolder.create builds a holder from the adapter's inflater and the given parent.
     */
    @NonNull
    protected RecyclerView.ViewHolder createLoadingViewHolder(ViewGroup parent) {
        if (loadingIndicator != null) {
            return new LoadingViewHolder(loadingIndicator);
        } else {
            return LoadingViewHolder.create(inflater, parent);
        }
    }

    public void setLoadingIndicator(@Nullable ResourceLoadingIndicator loadingIndicator) {
        this.loadingIndicator = loadingIndicator;
    }

    @Override
    public abstract void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position);

    @NonNull
    @Override
    public abstract RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    public void setOnViewHolderItemClickListener(OnViewHolderItemClickListener<E> onViewHolderItemClickListener) {
        this.onViewHolderItemClickListener = onViewHolderItemClickListener;
    }

    public static interface OnViewHolderItemClickListener<T> {
        void onViewHolderItemClick(T item);
    }
}
