package com.galnovex.ebroker.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;

import com.galnovex.ebroker.R;

/**
 * Vertical letter bar beside a city or agent list. It draws the indexer's sections top to bottom,
 * one equal slot each, and when a letter is touched or dragged over it reports the list position
 * of that section through SelectCallback. Without a callback it moves the list given to
 * setListView itself.
 */
public class IndexBar extends View {

    private SectionIndexer indexer;
    private ListView listView;
    private SelectCallback callback;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int textColor;
    private final int selectedColor;
    private final int pressedBgColor;
    /**
     * Index of the section under the finger, or -1 when the bar is not touched.
     */
    private int touchedSection = -1;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textColor = context.getResources().getColor(R.color.views_index_bar_text);
        selectedColor = context.getResources().getColor(R.color.views_index_bar_selected);
        pressedBgColor = context.getResources().getColor(R.color.views_index_bar_pressed_bg);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * The sections are read again on every draw, so an indexer whose sections change later is
     * followed after the next invalidate.
     */
    public void setIndexer(SectionIndexer indexer) {
        this.indexer = indexer;
        invalidate();
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public void setCallback(SelectCallback callback) {
        this.callback = callback;
    }

    private Object[] getSections() {
        if (indexer == null) {
            return null;
        }
        return indexer.getSections();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (touchedSection >= 0) {
            canvas.drawColor(pressedBgColor);
        }
        Object[] sections = getSections();
        if (sections == null || sections.length == 0) {
            return;
        }
        int top = getPaddingTop();
        float slot = (float) (getHeight() - top - getPaddingBottom()) / sections.length;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Offset that puts the middle of the text on the middle of its slot.
        float baseline = (-fm.ascent - fm.descent) / 2f;
        for (int i = 0; i < sections.length; i++) {
            textPaint.setColor(i == touchedSection ? selectedColor : textColor);
            float y = top + slot * i + slot / 2f + baseline;
            canvas.drawText(String.valueOf(sections[i]), x, y, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Object[] sections = getSections();
        if (sections == null || sections.length == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                int section = sectionAt(event.getY(), sections.length);
                // 只在滑到新的字母时跳转
                if (section != touchedSection) {
                    touchedSection = section;
                    select(section);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedSection = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Maps a y coordinate to a section index; above the first slot gives 0 and below the last
     * gives the last.
     */
    private int sectionAt(float y, int count) {
        int top = getPaddingTop();
        float slot = (float) (getHeight() - top - getPaddingBottom()) / count;
        int section = slot <= 0 ? 0 : (int) ((y - top) / slot);
        if (section < 0) {
            section = 0;
        }
        if (section >= count) {
            section = count - 1;
        }
        return section;
    }

    private void select(int section) {
        int position = indexer.getPositionForSection(section);
        if (callback != null) {
            callback.onSelect(position);
        } else if (listView != null) {
            listView.setSelection(position);
        }
    }

    public interface SelectCallback {
        void onSelect(int position);
    }
}
