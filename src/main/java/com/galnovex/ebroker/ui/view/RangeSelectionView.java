package com.galnovex.ebroker.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galnovex.ebroker.R;

/**
 * Horizontal slider with two cursors over the range 0..endNum, used for the area and price
 * filters. Dragging a cursor reports its value, rounded to a whole number and written as a float
 * ("120.0"), through OnChangeListener; the right end of the track reports endNum itself, e.g.
 * "4001.0". setNumStart and setNumEnd move the cursors from typed text without reporting.
 */
public class RangeSelectionView extends View {

    /**
     * Default top of the range, one above the largest area preset.
     */
    private static final int DEFAULT_END_NUM = 4001;

    private float endNum = DEFAULT_END_NUM;
    private float startValue = 0;
    private float endValue = DEFAULT_END_NUM;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cursorBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float cursorRadius;
    private final float trackHeight;

    /**
     * Cursor being dragged: 0 none, 1 left, 2 right.
     */
    private int dragging;

    private OnChangeListener onChangeListener;

    public RangeSelectionView(Context context) {
        this(context, null);
    }

    public RangeSelectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        cursorRadius = 10 * density;
        trackHeight = 3 * density;
        trackPaint.setColor(context.getResources().getColor(R.color.views_range_track));
        rangePaint.setColor(context.getResources().getColor(R.color.views_range_selected));
        cursorPaint.setColor(context.getResources().getColor(R.color.views_range_cursor));
        cursorBorderPaint.setColor(context.getResources().getColor(R.color.views_range_selected));
        cursorBorderPaint.setStyle(Paint.Style.STROKE);
        cursorBorderPaint.setStrokeWidth(2 * density);
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    /**
     * Sets the top of the range and puts the right cursor on it; the left cursor stays where it
     * is unless it now lies past the end.
     */
    public void setEndNum(int endNum) {
        this.endNum = endNum;
        this.endValue = endNum;
        if (startValue > endValue) {
            startValue = endValue;
        }
        invalidate();
    }

    /**
     * Moves the left cursor to the typed value, kept within 0 and the right cursor. Text that is
     * not a number leaves the cursor where it is.
     */
    public void setNumStart(String num) {
        Float value = parse(num);
        if (value == null) {
            return;
        }
        startValue = clamp(value, 0, endValue);
        invalidate();
    }

    /**
     * Moves the right cursor to the typed value, kept within the left cursor and endNum. Text
     * that is not a number leaves the cursor where it is.
     */
    public void setNumEnd(String num) {
        Float value = parse(num);
        if (value == null) {
            return;
        }
        endValue = clamp(value, startValue, endNum);
        invalidate();
    }

    private static Float parse(String num) {
        try {
            return Float.parseFloat(num.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    private float trackLeft() {
        return getPaddingLeft() + cursorRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - cursorRadius;
    }

    private float valueToX(float value) {
        if (endNum <= 0) {
            return trackLeft();
        }
        return trackLeft() + (trackRight() - trackLeft()) * value / endNum;
    }

    private float xToValue(float x) {
        float width = trackRight() - trackLeft();
        if (width <= 0) {
            return 0;
        }
        return Math.round(clamp((x - trackLeft()) / width, 0, 1) * endNum);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredHeight = (int) (cursorRadius * 2 + cursorBorderPaint.getStrokeWidth() * 2)
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float left = valueToX(startValue);
        float right = valueToX(endValue);
        canvas.drawRect(trackLeft(), cy - trackHeight / 2, trackRight(), cy + trackHeight / 2, trackPaint);
        canvas.drawRect(left, cy - trackHeight / 2, right, cy + trackHeight / 2, rangePaint);
        canvas.drawCircle(left, cy, cursorRadius, cursorPaint);
        canvas.drawCircle(left, cy, cursorRadius, cursorBorderPaint);
        canvas.drawCircle(right, cy, cursorRadius, cursorPaint);
        canvas.drawCircle(right, cy, cursorRadius, cursorBorderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer cursor is picked up; when both sit on one spot, the left one is taken
                // if the finger is left of it.
                float leftX = valueToX(startValue);
                float rightX = valueToX(endValue);
                if (Math.abs(x - leftX) < Math.abs(x - rightX)
                        || (leftX == rightX && x < leftX)) {
                    dragging = 1;
                } else {
                    dragging = 2;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                moveCursor(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveCursor(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveCursor(float x) {
        float value = xToValue(x);
        if (dragging == 1) {
            value = clamp(value, 0, endValue);
            if (value != startValue) {
                startValue = value;
                invalidate();
                if (onChangeListener != null) {
                    onChangeListener.leftCursor(String.valueOf(startValue));
                }
            }
        } else if (dragging == 2) {
            value = clamp(value, startValue, endNum);
            if (value != endValue) {
                endValue = value;
                invalidate();
                if (onChangeListener != null) {
                    onChangeListener.rightCursor(String.valueOf(endValue));
                }
            }
        }
    }

    public interface OnChangeListener {
        void leftCursor(String currentValue);

        void rightCursor(String currentValue);
    }
}
