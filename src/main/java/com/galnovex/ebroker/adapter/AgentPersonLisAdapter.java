/*
 * Fills recycled rows of listview_agent_person_item from a list of UserInfo, showing a header
 * image, name, mobile number and a project line, with alternating row shading. Each row carries
 * its item as a tag and uses the shared listener from getClickListener().
 */
package com.galnovex.ebroker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovex.common.adapter.BaseListAdapter;
import com.galnovex.common.util.ViewHolder;
import com.galnovex.common_content.response.user.UserInfo;
import com.galnovex.ebroker.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 经纪人Adapter
 *
 */
public class AgentPersonLisAdapter extends BaseListAdapter<UserInfo> {

    public AgentPersonLisAdapter(Context context, List<UserInfo> objects) {
        super(context, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflateView(R.layout.listview_agent_person_item);
        }

        // Even positions get a transparent background and odd ones black at alpha 0x40 (about
        // 25%). Both branches set a color because a recycled view keeps the last row's color.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(Color.parseColor("#00000000"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#40000000"));
        }


        ImageView ivHeader = ViewHolder.get(convertView, R.id.iv_header);
        TextView tvName = ViewHolder.get(convertView, R.id.tv_name);
        TextView tvPhone = ViewHolder.get(convertView, R.id.tv_phone);
        TextView tvProject = ViewHolder.get(convertView, R.id.tv_project);

        UserInfo userInfo = getItem(position);

        if (userInfo != null) {
            if (TextUtils.isEmpty(userInfo.getImage())) {
                // Cancelling any pending load for this recycled ImageView keeps an image requested
                // for an earlier row from arriving later over the default header.
                Picasso.with(getCtx()).cancelRequest(ivHeader);
                ivHeader.setImageResource(R.drawable.user_header);
            } else {
                Picasso.with(getCtx()).load(userInfo.getImage()).placeholder(R.drawable.user_header).into(ivHeader);
            }
            tvName.setText(userInfo.getName());
            tvPhone.setText(userInfo.getMobile());
            String project = userInfo.getProjects();
            if (TextUtils.isEmpty(project)) {
                project = "无项目";
            }
            // The agent_project resource is used as a format string filled with the project text,
            // and the result is parsed as HTML. An empty or null project shows "无项目" instead.
            tvProject.setText(Html.fromHtml(String.format(getCtx().getString(R.string.agent_project), project)));
        }


        convertView.setTag(R.id.common_adapter_data_tag, userInfo);
        convertView.setOnClickListener(getClickListener());

        return convertView;
    }
}
