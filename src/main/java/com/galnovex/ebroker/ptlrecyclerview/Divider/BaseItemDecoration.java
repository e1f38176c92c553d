/*
 * Reserves a strip of height pixels below each row through getItemOffsets, and onDraw then fills
 * that strip for every child currently attached, across the list's width less its padding and the
 * inset at each end. Thickness and inset are converted from dp once, in the constructor.
 */
package com.galnovex.ebroker.ptlrecyclerview.Divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A solid line of one colour under every row of a vertical list.
 */
public class BaseItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;
    private final int inset;

    /**
     * heightDp is the line's thickness and insetDp the gap left at each end of it, both in dp.
     */
    public BaseItemDecoration(Context context, int colorRes, int heightDp, int insetDp) {
        // At a density of 2.0 a heightDp of 1 becomes 2 pixels, and Math.round turns 1.5 × 1 = 1.5
        // into 2.
        float density = context.getResources().getDisplayMetrics().density;
        paint.setColor(ContextCompat.getColor(context, colorRes));
        paint.setStyle(Paint.Style.FILL);
        height = Math.round(heightDp * density);
        inset = Math.round(insetDp * density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Only the bottom is offset, so the first row has no line above it and the last row still
        // gets one below.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft() + inset;
        int right = parent.getWidth() - parent.getPaddingRight() - inset;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding translationY keeps the line moving with its row while item animations shift
            // it.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
