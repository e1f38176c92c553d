package com.galnovex.ebroker.ptlrecyclerview.SimpleAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Shows a list with one row layout. The list is read live, not copied, so the caller changes it
 * in place and notifies the adapter.
 */
public abstract class SimpleAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    private final Context context;
    private final List<T> list;
    private final int layoutId;

    public SimpleAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        onBindViewHolder(holder, list.get(position));
    }

    protected abstract void onBindViewHolder(ViewHolder holder, T item);

    @Override
    public int getItemCount() {
        return list.size();
    }
}
