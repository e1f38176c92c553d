package com.galnovex.ebroker.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.ptlrecyclerview.AutoLoad.AutoLoadFooterCreator;

/**
 * Footers for the OSG auto-loading lists: a spinner with "loading" text while the next page
 * loads, and a "no more" line once the last page has arrived.
 */
public class myAutoLoadFooterCreator extends AutoLoadFooterCreator {

    @Override
    public View getLoadView(Context context, RecyclerView parent) {
        return LayoutInflater.from(context).inflate(R.layout.views_footer_loading, parent, false);
    }

    @Override
    public View getNoMoreView(Context context, RecyclerView parent) {
        return LayoutInflater.from(context).inflate(R.layout.views_footer_no_more, parent, false);
    }
}
