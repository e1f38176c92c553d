/*
 * Builds pager pages from drawable resource ids. instantiateItem makes a fresh ImageView for the
 * id at that position, adds it to the container and returns the view itself as the page key.
 * destroyItem removes that same view.
 */
package com.galnovex.ebroker.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * First-run guide pages: one full-size image per drawable id, in list order. The list is the
 * caller's own, so the page count always matches it.
 */
public class BannerAdapter2 extends PagerAdapter {
    private final Context context;
    private final List<Integer> data;

    public BannerAdapter2(Context context, List<Integer> data) {
        this.context = context;
        // The list is kept as given, with no copy and no null check. It must not be null, since
        // getCount reads its size.
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself, so a page's view and its key object are
        // one and the same.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setImageResource(data.get(position));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
