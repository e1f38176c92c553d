/*
 * Binds building records to rows that show an image, name, address, price with unit and a short
 * description, shading even and odd rows differently. Each row keeps its record under a view tag
 * and uses the base adapter's shared click listener, so that listener can read the record back
 * from the tag.
 */
package com.galnovex.ebroker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovex.common.adapter.BaseListAdapter;
import com.galnovex.common.util.ViewHolder;
import com.galnovex.common_content.response.building.BuildingInfo;
import com.galnovex.ebroker.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class UserSettingListAdapter extends BaseListAdapter<BuildingInfo> {
    /**
     * Kept for string lookups; the constructor also hands it to the base adapter.
     */
    Context context;

    public UserSettingListAdapter(Context context, List<BuildingInfo> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflateView(R.layout.setting_list_item);
        }
        // alternate row shading
        if (position % 2 == 0) {
            convertView.setBackgroundColor(Color.parseColor("#1f000000"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#40000000"));
        }

        ImageView imageView = ViewHolder.get(convertView, R.id.iv_building_image);
        TextView nameView = ViewHolder.get(convertView, R.id.tv_building_name);
        TextView addressView = ViewHolder.get(convertView, R.id.tv_address);
        TextView priceView = ViewHolder.get(convertView, R.id.tv_price);
        TextView unitView = ViewHolder.get(convertView, R.id.tv_unit);
        TextView descView = ViewHolder.get(convertView, R.id.tv_building_desc);

        BuildingInfo info = getItem(position);

        if (info != null) {

            // Only the first image URL is used. With no usable URL, any pending load for this
            // recycled view is cancelled so a stale image cannot land, and then the placeholder is
            // shown.
            if (info.getImage() != null && info.getImage().size() > 0
                    && !TextUtils.isEmpty(info.getImage().get(0))) {
                Picasso.with(getCtx()).load(info.getImage().get(0)).placeholder(R.drawable.loading_small)
                        .into(imageView);
            } else {
                Picasso.with(getCtx()).cancelRequest(imageView);
                imageView.setImageResource(R.drawable.loading_small);
            }

            nameView.setText(info.getBuilding_name_cn());

            addressView.setText(info.getAddress3_cn() + " " + info.getAddress4_cn());

            // Price text: min "100" with max "200" gives "100-200". Equal values give "100", and
            // an empty max keeps the min alone. An empty min falls back to max, which may itself
            // be null.
            String price = info.getPrice_min();
            if (price != null && !TextUtils.isEmpty(price)) {
                if (!TextUtils.isEmpty(info.getPrice_max()) && !price.equals(info.getPrice_max())) {
                    price += "-" + info.getPrice_max();
                }
            } else {
                price = info.getPrice_max();
            }
            priceView.setText(price);

            // Other sale_type values clear the unit text.
            if ("1".equals(info.getSale_type())) {
                unitView.setText("元/m²·天");
            } else if ("2".equals(info.getSale_type())) {
                unitView.setText("万元/m²");
            } else {
                unitView.setText("");
            }
            // Show type "1" overrides whatever unit was chosen above and prefixes the displayed
            // price with "￡". It must run after priceView has been set.
            if ("1".equals(info.getShow_type())) {
                unitView.setText("万起");
                priceView.setText("￡" + priceView.getText().toString());
            }


            if (TextUtils.isEmpty(info.getProject_light())) {
                descView.setText(context.getString(R.string.no_description));
            } else {
                descView.setText(info.getProject_light());
            }
        }

        // Set even when info is null, so a recycled row never carries an earlier record to the
        // click listener.
        convertView.setTag(R.id.common_adapter_data_tag, info);

        convertView.setOnClickListener(getClickListener());

        return convertView;
    }
}
