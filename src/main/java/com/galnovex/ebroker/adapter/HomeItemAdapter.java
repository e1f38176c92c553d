/*
 * Fills home_grid_item cells from HomeItems entries with an icon and a name, and reports taps by
 * position to the listener from getUMItemClickListener().
 */
package com.galnovex.ebroker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovex.common.adapter.BaseListAdapter;
import com.galnovex.common.util.ViewHolder;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.util.HomeItems;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

/**
 * 首页GridView的Adapter
 *
 */
public class HomeItemAdapter extends BaseListAdapter<HomeItems> {


    public HomeItemAdapter(Context context, List<HomeItems> objects) {
        super(context, objects);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflateView(R.layout.home_grid_item);
        }
        HomeItems data = getItem(position);
        ImageView ivIcon = ViewHolder.get(convertView, R.id.iv_icon);
        TextView tvName = ViewHolder.get(convertView, R.id.tv_name);

        if (data != null) {
            // The icon is applied as a background resource id, not as the ImageView's image
            // source.
            ivIcon.setBackgroundResource(data.getIcon());
            tvName.setText(data.getName());
        }

        // A new listener is set on every bind because it captures this position. The item listener
        // is looked up when the cell is tapped, not when it is bound, and the
        // NBSActionInstrumentation calls bracket the handler.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                getUMItemClickListener().onItemClicked(position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        return convertView;
    }

}
