/*
 * Abstract factory for the footer views a RecyclerView shows while more items load and once no
 * more remain.
 */
package com.galnovex.ebroker.ptlrecyclerview.AutoLoad;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AutoLoadFooterCreator {

    public abstract View getLoadView(Context context, RecyclerView parent);

    public abstract View getNoMoreView(Context context, RecyclerView parent);
}
