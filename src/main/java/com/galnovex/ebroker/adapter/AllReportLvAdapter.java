/*
 * Binds Report items to recycled lv_all_report_item rows, showing the report image (or loading_big
 * when there is none) and the name. The item is tagged on the row under common_adapter_data_tag,
 * and the row gets the shared listener from getClickListener().
 */
package com.galnovex.ebroker.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovex.common.adapter.BaseListAdapter;
import com.galnovex.common.util.ViewHolder;
import com.galnovex.common_content.response.report.Report;
import com.galnovex.ebroker.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 报告ListView的adapter
 *
 */
public class AllReportLvAdapter extends BaseListAdapter<Report> {


    public AllReportLvAdapter(Context context, List<Report> objects) {
        super(context, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflateView(R.layout.lv_all_report_item);
        }

        ImageView ivAllReportIt = ViewHolder.get(convertView, R.id.iv_all_report_it);
        TextView tvName = ViewHolder.get(convertView, R.id.tv_name);


        Report data = getItem(position);
        if (data != null) {

            if (TextUtils.isEmpty(data.getImage())) {
                // With no image URL, a pending Picasso load on this reused ImageView is cancelled
                // first, so an earlier row's image cannot land after the placeholder is set.
                Picasso.with(getCtx()).cancelRequest(ivAllReportIt);
                ivAllReportIt.setImageResource(R.drawable.loading_big);
            } else {
                Picasso.with(getCtx()).load(data.getImage()).placeholder(R.drawable.loading_big).into(ivAllReportIt);
            }

            tvName.setText(data.getName());

        }
        // The tag is set even when data is null, so a recycled row never keeps a previous row's
        // item.
        convertView.setTag(R.id.common_adapter_data_tag, data);
        convertView.setOnClickListener(getClickListener());
        return convertView;
    }
}
