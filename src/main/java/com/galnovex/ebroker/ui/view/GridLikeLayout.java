/*
 * Vertical layout that shows a list of views as rows of equal-weight cells. processViews packs
 * innerViews into horizontal row containers holding itemsPerRow views each. onMeasure works out
 * how many columns of columnWidth fit the available width and, when that count changes, drops
 * every row, rebuilds them and measures again. setInnerViews must come before
 * setOnInnerViewClickListener, which loops over innerViews.
 */
package com.galnovex.ebroker.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galnovex.ebroker.R;

import java.util.List;

public class GridLikeLayout extends LinearLayout {
    /**
     * 150dp converted to pixels with the display density, e.g. 300 px at density 2; the
     * initializer runs after the superclass constructor, so getContext is already set.
     */
    private final int DEFAULT_COLUMN_WIDTH = (int) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 150, getContext().getResources().getDisplayMetrics());

    private static final int DEFAULT_ITEMS_PER_ROW = 1;

    private int columnWidth;
    private int itemsPerRow = DEFAULT_ITEMS_PER_ROW;
    private List<View> innerViews = null;

    public GridLikeLayout(Context context) {
        // This constructor leaves columnWidth at 0, so determineColumns keeps itemsPerRow at 1 and
        // views stack one per row.
        super(context);
        setOrientation(VERTICAL);
    }

    public GridLikeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GridLikeLayout);
        final float defaultWidth = DEFAULT_COLUMN_WIDTH;
        try {
            // getDimension throws UnsupportedOperationException when the attribute is set but is
            // not a dimension; the value is then read as a plain integer used as pixels.
            columnWidth = (int) ta.getDimension(0, defaultWidth);
        } catch (UnsupportedOperationException e) {
            columnWidth = ta.getInt(0, (int) defaultWidth);
        }
        ta.recycle();
        setOrientation(VERTICAL);
    }

    public void setInnerViews(List<View> views) {
        innerViews = views;
        processViews();
    }

    public List<View> getInnerViews() {
        return innerViews;
    }

    protected void processViews() {
        if (innerViews != null) {
            LinearLayout innerContainer = generateInnerContainer();
            int size = innerViews.size();
            for (int i = 0; i < size; ++i) {
                // A new row starts before adding once the current row holds itemsPerRow views,
                // e.g. 5 views at 2 per row give rows of 2, 2 and 1. The final row is added after
                // the loop, so an empty list still adds one empty row.
                if (isFull(innerContainer)) {
                    addInnerContainer(innerContainer);
                    innerContainer = generateInnerContainer();
                }

                View innerView = innerViews.get(i);
                // A view can have only one parent; on a rebuild each view still sits in its old
                // row container and must be detached first.
                if (innerView.getParent() != null) {
                    ((ViewGroup) innerView.getParent()).removeView(innerView);
                }

                addInnerView(innerContainer, innerView);
            }
            addInnerContainer(innerContainer);
        }
    }

    protected boolean isFull(LinearLayout container) {
        // An empty row never counts as full; since rows never exceed itemsPerRow, this means the
        // row holds exactly itemsPerRow views.
        return container.getChildCount() % itemsPerRow == 0 && container.getChildCount() > 0;
    }

    protected void addInnerView(LinearLayout innerContainer, View view) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Equal weights split the leftover row width evenly, so a short last row spreads its few
        // views wider.
        params.weight = 1;
        params.gravity = Gravity.CENTER;
        innerContainer.addView(view, params);
    }

    protected void addInnerContainer(LinearLayout innerContainer) {
        LinearLayout.LayoutParams params = generateDefaultLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        addView(innerContainer, params);
    }

    protected LinearLayout generateInnerContainer() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setGravity(Gravity.CENTER);
        return layout;
    }

    public void setOnInnerViewClickListener(View.OnClickListener listener) {
        for (View item : innerViews) {
            item.setOnClickListener(listener);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        if (widthMode == MeasureSpec.UNSPECIFIED) {
            // With no width limit, the width is one column plus padding and scrollbar, which
            // yields one column when columnWidth is set.
            widthSize = (columnWidth > 0 ? columnWidth + getPaddingLeft() + getPaddingRight() : getPaddingLeft() + getPaddingRight()) + getVerticalScrollbarWidth();
        }

        int availableWidth = widthSize - getPaddingLeft() - getPaddingRight();
        int columns = determineColumns(availableWidth);

        // Example: 720 px available and columnWidth 300 give 2 columns; a change rebuilds the rows
        // and measures again. A result of 0, when the width is narrower than one column, keeps the
        // current rows.
        if (columns > 0 && columns != itemsPerRow) {
            itemsPerRow = columns;
            removeAllViews(); // 清空
            processViews();
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    protected int determineColumns(int availableWidth) {
        int columns = itemsPerRow;
        if (columnWidth > 0) {
            // Integer division rounds down, so only whole columns count.
            columns = availableWidth / columnWidth;
        }
        return columns;
    }
}
