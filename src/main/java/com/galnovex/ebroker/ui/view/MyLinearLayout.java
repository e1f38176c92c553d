package com.galnovex.ebroker.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * LinearLayout that can take touches away from its children. While touch is true the layout
 * intercepts and consumes every event, so a list inside it does not scroll; the screen holding it
 * moves its own header instead. With touch false, events reach the children as usual.
 */
public class MyLinearLayout extends LinearLayout {

    private boolean touch;

    public MyLinearLayout(Context context) {
        super(context);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isTouch() {
        return touch;
    }

    public void setTouch(boolean touch) {
        this.touch = touch;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touch) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touch) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
