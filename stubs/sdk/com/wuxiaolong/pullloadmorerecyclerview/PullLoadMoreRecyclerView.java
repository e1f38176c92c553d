// Stand-in for the PullLoadMoreRecyclerView library (not served here): an inflatable FrameLayout
// holding a RecyclerView. The app only declares it in a layout; no method is called on it.
package com.wuxiaolong.pullloadmorerecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public class PullLoadMoreRecyclerView extends FrameLayout {

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new RecyclerView(context),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
