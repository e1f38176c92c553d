/*
 * Shows a list of strings as dialog rows, one text view per row, reusing recycled row views.
 * Tapping a row passes that row's string to the item-click listener taken from the base adapter,
 * with the call wrapped in click instrumentation.
 */
package com.galnovex.ebroker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnovex.common.adapter.BaseListAdapter;
import com.galnovex.common.util.ViewHolder;
import com.galnovex.ebroker.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class ServiceDialogAdapter extends BaseListAdapter<String>{

	public ServiceDialogAdapter(Context context, List<String> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflateView(R.layout.lv_item_dialog);
		}
		
		TextView nameView = ViewHolder.get(convertView, R.id.tv_item_name);

		// The string is captured as final so the click listener below reports this row's value. A
		// fresh listener is set on every bind, so a recycled view never reports an earlier row. A
		// null item leaves the previous text in place.
		final String info = getItem(position);
		if (info != null) {
			nameView.setText(info);
		}

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v);
				getUMItemClickListener().onItemClicked(info);
				NBSActionInstrumentation.onClickEventExit();
			}
		});

		return convertView;
	}

}
