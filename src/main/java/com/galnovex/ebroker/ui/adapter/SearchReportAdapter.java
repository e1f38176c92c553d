/*
 * Shows report search results in rows inflated from item_report_list. A holder is built once for
 * each row view and kept in its tag, and every bind fills in the summary, a date formatted by
 * DateTimeUtils and an image loaded by Picasso.
 */
package com.galnovex.ebroker.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.entity.ReportItem;
import com.galnovex.ebroker.util.DateTimeUtils;
import com.galnovex.ebroker.util.dataset.ArrayAdapter;
import com.squareup.picasso.Picasso;

public class SearchReportAdapter extends ArrayAdapter<ReportItem> {
	public SearchReportAdapter(Context context) {
		super(context, R.layout.item_report_list);
	}

	@Override
	protected void onPostCreateView(View itemView, int itemType) {
		super.onPostCreateView(itemView, itemType);
		ViewHolder holder = new ViewHolder(itemView);
		itemView.setTag(holder);
	}

	@Override
	public void onBindView(ReportItem item, int position, View convertView, boolean newView) {
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.bindData(item, position);
	}

	/**
	 * A plain holder that looks views up with findViewById directly; as an inner class it reaches
	 * the adapter's getContext() for Picasso.
	 */
	private class ViewHolder {
		TextView contentText;
		TextView timeText;
		ImageView reportImage;

		ViewHolder(View convertView) {
			timeText = (TextView) convertView.findViewById(R.id.time_text);
			contentText = (TextView) convertView.findViewById(R.id.content_text);
			reportImage = (ImageView) convertView.findViewById(R.id.report_image);
		}

		void bindData(ReportItem item, int position) {
			if (null == item) return;
			contentText.setText(item.summary);
			timeText.setText(DateTimeUtils.formatDate(item.time));

			// loading_small covers both the wait and a failed load, so the image left by the row's
			// previous item is replaced either way.
			Picasso.with(getContext()).load(item.image)
					.error(R.drawable.loading_small)
					.placeholder(R.drawable.loading_small)
					.into(reportImage);
		}
	}
}
