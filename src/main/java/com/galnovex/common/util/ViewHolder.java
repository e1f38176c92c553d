package com.galnovex.common.util;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds a child view of a row or panel once and keeps it in a SparseArray stored as the parent's
 * tag, so later lookups of the same id cost no findViewById.
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
