/*
 * Builds one page per AdInfo for a pager. Each call inflates a fresh loop_pager_main view, loads
 * the ad image into it, tags it with the item and attaches the shared click listener. It then adds
 * the view to the container and returns the view as the page's key object.
 */
package com.galnovex.ebroker.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galnovex.common.adapter.BasePagerAdapter;
import com.galnovex.common_content.response.ad.AdInfo;
import com.galnovex.ebroker.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 首页LoopPagerView的adapter类
 *
 */
public class LoopPagerMainAdapter extends BasePagerAdapter<AdInfo> {
    public LoopPagerMainAdapter(Context context, List<AdInfo> objects) {
        super(context, objects);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View inflate = inflateView(R.layout.loop_pager_main);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_lvp_item);

        AdInfo data = getItem(position);

        if (data != null) {
            // Each page gets a freshly inflated view, so unlike the list adapters no pending load
            // needs cancelling before loading_big is shown.
            if (TextUtils.isEmpty(data.getImage())) {
                imageView.setImageResource(R.drawable.loading_big);
            } else {
                Picasso.with(getContext()).load(data.getImage()).placeholder(R.drawable.loading_big).into(imageView);
            }
        }
        inflate.setTag(R.id.common_adapter_data_tag, data);
        inflate.setOnClickListener(getClickListener());
        container.addView(inflate);
        return inflate;
    }

}
