/*
 * Sets a ListView's height to the summed height of all its rows plus dividers, so the list shows
 * every row at once instead of its own scrolled window.
 */
package com.galnovex.ebroker.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtil {
    public static void setListViewHeightBasedOnChildren(ListView listView) {

        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }

        int listViewHeight = 0;
        int adaptCount = adapter.getCount();
        for (int i = 0; i < adaptCount; i++) {
            // Each row is built fresh with no recycled view. measure(0, 0) passes UNSPECIFIED
            // specs, so every row reports its natural height.
            View temp = adapter.getView(i, null, listView);
            temp.measure(0, 0);
            listViewHeight += temp.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: 3 rows of 50 px with a 2 px divider give 150 + 2 * 2 =
        // 154. An empty adapter gives 0.
        params.height = listViewHeight + (listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

}
