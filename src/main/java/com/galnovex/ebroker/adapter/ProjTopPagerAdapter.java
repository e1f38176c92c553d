/*
 * Supplies pager pages for a list of image URLs. Each call inflates a new project_toppager_item
 * view, loads the URL into it, adds it to the container and returns the view as the page's key
 * object.
 */
package com.galnovex.ebroker.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galnovex.common.adapter.BasePagerAdapter;
import com.galnovex.ebroker.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 楼盘详情的pager
 *
 */
public class ProjTopPagerAdapter extends BasePagerAdapter<String> {
    public ProjTopPagerAdapter(Context context, List<String> objects) {
        super(context, objects);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = inflateView(R.layout.project_toppager_item);
        ImageView iv_top_pager_item= (ImageView) view.findViewById(R.id.iv_top_pager_item);

        String url = getItem(position);

        // An empty or null URL shows loading_big directly instead of starting a load.
        if (!TextUtils.isEmpty(url)){
            Picasso.with(getContext()).load(url).placeholder(R.drawable.loading_big).into(iv_top_pager_item);
        }else{
            iv_top_pager_item.setImageResource(R.drawable.loading_big);
        }

        container.addView(view);
        return view;
    }

    /**
     * Page removal is delegated unchanged to BasePagerAdapter.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
