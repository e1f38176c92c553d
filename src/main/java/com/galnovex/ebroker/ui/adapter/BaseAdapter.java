/*
 * Abstract RecyclerView adapter base that keeps a Context and a LayoutInflater built from it. It
 * forwards the item-count, create and bind callbacks to abstract methods that each subclass
 * supplies.
 */
package com.galnovex.ebroker.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * @文件描述：RecyclerView的基类适配器
 */
@NBSInstrumented
public abstract class BaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    protected LayoutInflater mInflater;

    public BaseAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return getDataItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindItemViewHolder(holder, position);
    }

    /**
     * Generic findViewById wrapper: T is inferred from the assignment target, so asking for the
     * wrong view type throws ClassCastException at the caller.
     */
    public <T extends View> T bind(View view, @IdRes int id) {
        return view.findViewById(id);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    /**
     * 获得子条目数据的数量
     */
    protected abstract int getDataItemCount();

    /**
     * Subclasses create their holder here, typically inflating with mInflater.
     */
    protected abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);
}
