package com.galnovex.common.ui.view.LoopViewPager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager under LoopViewPager: a ViewPager whose page listener is of its own
 * OnPageChangeListener type, which the loop listener and the screens implement.
 */
public class BasicViewPager extends ViewPager {

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public BasicViewPager(Context context) {
        super(context);
    }

    public BasicViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        super.setOnPageChangeListener(listener);
    }
}
