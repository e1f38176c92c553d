package com.galnovex.ebroker.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.util.Texts;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo pages of a building or project detail screen, one image url per page. The list passed
 * in is kept and shown as it is, so urls the screen adds to it later appear on the next
 * notifyDataSetChanged. A blank url shows the loading placeholder.
 */
public class ImagePagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<String> data;
    /**
     * The urls of the last resetData call, so the next call can take exactly these out again.
     */
    private List<String> images = new ArrayList<String>();
    /**
     * Number of the screen's own photos (building photo, plan, map) that are not blank. The
     * screen sets it after adding them to the list; paging counts the list itself.
     */
    public int index;

    /**
     * A null list starts the adapter with an empty one of its own.
     */
    public ImagePagerAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data == null ? new ArrayList<String>() : data;
    }

    /**
     * Replaces the urls of the previous call with images, added at the end of the list. Urls the
     * screen put into the list itself stay, so the building photos a screen adds before or after
     * this call are shown with the images. A null list only takes the old images out. The caller
     * calls notifyDataSetChanged afterwards.
     */
    public void resetData(List<String> images) {
        for (String old : this.images) {
            data.remove(old);
        }
        this.images = images == null ? new ArrayList<String>() : new ArrayList<String>(images);
        data.addAll(this.images);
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
    public int getItemPosition(Object object) {
        // Pages are rebuilt on every data change, because the url at a position may change.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        String url = data.get(position);
        // Picasso rejects an empty path, so a blank url keeps the placeholder only.
        if (Texts.isTrimmedEmpty(url)) {
            imageView.setImageResource(R.drawable.loading_big);
        } else {
            Picasso.with(context).load(url).placeholder(R.drawable.loading_big).error(R.drawable.loading_big).into(imageView);
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
