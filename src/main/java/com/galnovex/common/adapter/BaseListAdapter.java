package com.galnovex.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import com.galnovex.common.R;
import com.galnovex.common.listener.IAdapterItemClickListener;

import java.util.List;

/**
 * A list adapter over a list of items. Rows keep their item under common_adapter_data_tag; the
 * shared click listener hands that item to the listener set with setItemClickListener.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    private final Context ctx;
    private List<T> list;
    private IAdapterItemClickListener itemClickListener;

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getUMItemClickListener().onItemClicked(v.getTag(R.id.common_adapter_data_tag));
        }
    };

    public BaseListAdapter(Context ctx, List<T> list) {
        this.ctx = ctx;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list == null || position < 0 || position >= list.size() ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<T> getList() {
        return list;
    }

    public void updateData(List<T> list) {
        this.list = list;
    }

    public Context getCtx() {
        return ctx;
    }

    protected View inflateView(int resId) {
        return LayoutInflater.from(ctx).inflate(resId, null);
    }

    public void setItemClickListener(IAdapterItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Reads the row's item from its tag and hands it on. */
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    /** Hands an item (or a position) to the listener, when one is set. */
    public IAdapterItemClickListener getUMItemClickListener() {
        return new IAdapterItemClickListener() {
            @Override
            public void onItemClicked(Object item) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClicked(item);
                }
            }
        };
    }
}
