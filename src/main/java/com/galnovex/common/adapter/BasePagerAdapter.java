/*
 * Supplies pages to a ViewPager from a list. Each page's view also serves as the page key, so
 * isViewFromObject compares identity and destroyItem removes that same view from the container.
 * Subclasses build the pages and tag each with its item, so the one shared click listener can pass
 * the item on.
 */
package com.galnovex.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.galnovex.common.R;
import com.galnovex.common.listener.IAdapterItemClickListener;

import java.util.List;

/**
 * A pager adapter over a list of items; each page is a view that instantiateItem adds. Pages keep
 * their item under common_adapter_data_tag for the shared click listener.
 */
public abstract class BasePagerAdapter<T> extends PagerAdapter {

    private final Context context;
    private List<T> list;
    private IAdapterItemClickListener itemClickListener;

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks that arrive before a listener is set are dropped.
            if (itemClickListener != null) {
                itemClickListener.onItemClicked(v.getTag(R.id.common_adapter_data_tag));
            }
        }
    };

    public BasePagerAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds only when the object returned for a page is that page's own view.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public T getItem(int position) {
        // Out-of-range positions give null instead of throwing: with three items, position 3 or -1
        // returns null.
        return list == null || position < 0 || position >= list.size() ? null : list.get(position);
    }

    public void updateData(List<T> list) {
        // Only swaps the list; the pager picks up the new count after notifyDataSetChanged.
        this.list = list;
    }

    public Context getContext() {
        return context;
    }

    protected View inflateView(int resId) {
        return LayoutInflater.from(context).inflate(resId, null);
    }

    public void setItemClickListener(IAdapterItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
