package com.galnovex.ebroker.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.entity.BannerItem;
import com.galnovex.ebroker.util.Texts;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Ad pages of AdActivity: one full-size image per BannerItem, in list order. Each page loads the
 * item's image url; a blank url shows the loading placeholder.
 */
public class BannerAdapter extends PagerAdapter {
    private final Context context;
    private final List<BannerItem> data;

    public BannerAdapter(Context context, List<BannerItem> data) {
        this.context = context;
        this.data = data == null ? new ArrayList<BannerItem>() : data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        String image = data.get(position).image;
        // Picasso rejects an empty path, so a blank url keeps the placeholder only.
        if (Texts.isTrimmedEmpty(image)) {
            imageView.setImageResource(R.drawable.loading_big);
        } else {
            Picasso.with(context).load(image).placeholder(R.drawable.loading_big).error(R.drawable.loading_big).into(imageView);
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
