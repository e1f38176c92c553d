/*
 * Binds BuildingInfo items to recycled gv_house_item grid cells, showing the first image,
 * district, building name and a price range with a currency sign. Like the other list adapters,
 * each cell carries its item as a tag and uses the shared click listener.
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
import com.galnovex.common_content.response.building.BuildingInfo;
import com.galnovex.ebroker.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 商用楼盘GridView的adapter
 *
 */
public class BusHouseGriAdapter extends BaseListAdapter<BuildingInfo> {


    public BusHouseGriAdapter(Context context, List<BuildingInfo> objects) {
        super(context, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflateView(R.layout.gv_house_item);
        }

        ImageView ivBusHouse = ViewHolder.get(convertView, R.id.iv_bus_house);
        TextView tvArea = ViewHolder.get(convertView, R.id.tv_area);
        TextView tvName = ViewHolder.get(convertView, R.id.tv_name);
        TextView tvPrice = ViewHolder.get(convertView, R.id.tv_price);


        BuildingInfo data = getItem(position);
        if (data != null) {

            // Only the first entry of the image list is shown, and only when the list is non-null
            // and non-empty and that entry is non-empty. Otherwise any pending load is cancelled
            // and loading_big is shown.
            if (data.getImage() != null && data.getImage().size() > 0 && !TextUtils.isEmpty(data.getImage().get(0))) {
                Picasso.with(getCtx()).load(data.getImage().get(0)).placeholder(R.drawable.loading_big).into(ivBusHouse);
            } else {
                Picasso.with(getCtx()).cancelRequest(ivBusHouse);
                ivBusHouse.setImageResource(R.drawable.loading_big);
            }

            tvArea.setText(data.getAddress3_cn());
            tvName.setText(data.getBuilding_name_cn());
            // Builds the price text from min and max. Min "100" with max "200" gives "100-200",
            // equal values give "100", only max "200" gives "200", and two empty values give an
            // empty string.
            String priceType = "";
            if (!TextUtils.isEmpty(data.getPrice_min())) {
                priceType = data.getPrice_min();
            }
            if (!TextUtils.isEmpty(data.getPrice_max()) && !data.getPrice_max().equals(data.getPrice_min())) {
                priceType += (TextUtils.isEmpty(priceType) ? "" : "-") + data.getPrice_max();
            }
            // Rows whose address2_cn is exactly "伦敦" get a "￡" prefix and all others get "￥", even
            // when the price text is empty.
            if ("伦敦".equals(data.getAddress2_cn())) {
                tvPrice.setText("￡" + priceType);
            } else {
                tvPrice.setText("￥" + priceType);
            }
        }


        convertView.setTag(R.id.common_adapter_data_tag, data);
        convertView.setOnClickListener(getClickListener());

        return convertView;
    }
}
