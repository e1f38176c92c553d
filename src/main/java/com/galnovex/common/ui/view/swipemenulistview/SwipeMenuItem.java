/*
 * Describes one swipe-menu button and turns it into a centred TextView. The setters only store
 * values, and SwipeMenuListView calls createView for a fresh view each time a row is bound.
 */
package com.galnovex.common.ui.view.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/** One button of a SwipeMenu: its title, colours, text size and width. */
public class SwipeMenuItem {

    private final Context context;
    private Drawable background;
    private String title;
    private int titleColor;
    private int titleSize;
    private int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    /** In pixels. */
    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Unset fields keep their defaults: a null background, colour 0 (fully transparent), and size
     * and width 0.
     */
    TextView createView() {
        TextView view = new TextView(context);
        view.setBackground(background);
        view.setText(title);
        view.setTextColor(titleColor);
        // Uses the pixel unit, so a size of 40 gives 40-pixel text whatever the screen density.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        view.setGravity(Gravity.CENTER);
        view.setWidth(width);
        return view;
    }
}
