package com.galnovex.ebroker.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.galnovex.ebroker.R;

/**
 * A row of dots under a banner, one per banner page, centred in the view. The dot of the current
 * page is drawn in the accent colour and the others in a light grey. Nothing is drawn while the
 * count is 0.
 */
public class BannerIndicator extends View {

    private int count;
    private int currentPosition;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;

    public BannerIndicator(Context context) {
        this(context, null);
    }

    public BannerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 8 * density;
        dotPaint.setColor(context.getResources().getColor(R.color.dbB_divider));
        currentPaint.setColor(context.getResources().getColor(R.color.dbB_primary));
    }

    /**
     * Sets how many dots are shown. A current position that no longer fits goes back to the first
     * dot.
     */
    public void setCount(int count) {
        this.count = count;
        if (currentPosition >= count) {
            currentPosition = 0;
        }
        invalidate();
    }

    /**
     * Highlights the dot at position, counted from 0.
     */
    public void setCurrentPosition(int position) {
        this.currentPosition = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 0) {
            return;
        }
        // The dots are spaced gap apart between centres, so n dots span (n - 1) * gap.
        float startX = (getWidth() - (count - 1) * gap) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * gap, cy, radius, i == currentPosition ? currentPaint : dotPaint);
        }
    }
}
