/*
 * Binds ExpertOpinion items to recycled lv_expert_report_item rows with an image and a caption.
 * Each row is tagged with its item and gets the shared click listener from getClickListener().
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
import com.galnovex.common_content.response.report.ExpertOpinion;
import com.galnovex.ebroker.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 专家报告ListView的adapter
 *
 */
public class ExpertReportLvAdapter extends BaseListAdapter<ExpertOpinion> {


    public ExpertReportLvAdapter(Context context, List<ExpertOpinion> objects) {
        super(context, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflateView(R.layout.lv_expert_report_item);
        }


        ImageView ivExpertReportIt = ViewHolder.get(convertView, R.id.iv_expert_report_it);
        TextView tvName = ViewHolder.get(convertView, R.id.tv_name);

        ExpertOpinion data = getItem(position);

        if (data != null) {

            if (TextUtils.isEmpty(data.getImage())) {
                // For an empty image URL, the pending load on this reused ImageView is cancelled
                // so an earlier row's image cannot replace loading_big afterwards.
                Picasso.with(getCtx()).cancelRequest(ivExpertReportIt);
                ivExpertReportIt.setImageResource(R.drawable.loading_big);
            } else {
                Picasso.with(getCtx()).load(data.getImage()).placeholder(R.drawable.loading_big).into(ivExpertReportIt);
            }

            // The caption joins author and title with two spaces, so author "A" and name "B" show
            // as "A  B".
            tvName.setText(data.getAuthor() + "  " + data.getName());

        }
        // The item is tagged even when it is null, replacing whatever a recycled row held.
        convertView.setTag(R.id.common_adapter_data_tag, data);
        convertView.setOnClickListener(getClickListener());
        return convertView;
    }
}
