/*
 * Adds automatic advancing and loop-mode wrapping to a pager. A handler message moves to the next
 * page with animation and reschedules itself every iLoopPeriod ms. A touch down cancels it, and a
 * release or cancel restarts it with a full period. setAdapter wraps the given adapter in one
 * LoopPagerAdapter and installs one OnLoopPageChangeListener, which turns padding pages back into
 * real ones, so the timer can keep stepping to current + 1.
 */
package com.galnovex.common.ui.view.LoopViewPager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class LoopViewPager extends BasicViewPager {
    private LoopPagerAdapter mLoopPagerAdapter;
    private OnLoopPageChangeListener mOnLoopPageChangeListener;
    /**
     * Auto-advance interval in milliseconds; a change takes effect at the next scheduling.
     */
    int iLoopPeriod = 5000; // milliseconds
    private static final int ONE_SECOND = 1000; // 1秒

    private final static int HANDLE_MESAGE = 1;

    private Boolean isLoop = true;
    private Boolean isAuto = true;

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoopViewPager(Context context) {
        super(context);
    }

    Handler mHandler = new Handler() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void handleMessage(Message message) {
            NBSRunnableInstrumentation.preRunMethod(this);
            {
                if (message.what == HANDLE_MESAGE) {
                    // In loop mode, the step past the last real item lands on the padding page,
                    // which OnLoopPageChangeListener swaps for the first real item once scrolling
                    // stops.
                    setCurrentItem(getCurrentItem() + 1, true);// 跳动到下一页
                    mHandler.sendEmptyMessageDelayed(HANDLE_MESAGE,
                            iLoopPeriod);
                }
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }

    };


    private void sendEmptyMessage() {
        // Clearing first keeps at most one advance pending, so repeated starts restart the period
        // rather than stacking timers.
        mHandler.removeMessages(HANDLE_MESAGE); // 移除之前所有的Massage
        mHandler.sendEmptyMessageDelayed(HANDLE_MESAGE, iLoopPeriod);// 在后面接着添加
    }

    private void removeEmptyMessage() {
        mHandler.removeMessages(HANDLE_MESAGE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-rescheduling message so the pager does not keep advancing after leaving
        // the window.
        removeEmptyMessage();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A press pauses the timer and a release or cancel restarts it with a full period. Both touch paths
        // do this because a child may consume events that only the intercept path sees.
        if (isAuto) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                stopLoop();
            }
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                startLoop();
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isAuto) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                stopLoop();
            }
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                startLoop();
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (mLoopPagerAdapter == null) {
            // The wrapper is created once and afterwards only retargeted, so the observer
            // registration moves to the new adapter.
            mLoopPagerAdapter = new LoopPagerAdapter(this, adapter);
        } else {
            mLoopPagerAdapter.changeLoopPagerAdapter(adapter);
        }
        super.setAdapter(mLoopPagerAdapter);
        // Reinstalls the loop listener with the last listener set; setIsAuto then restarts the
        // timer now that an adapter exists.
        setOnPageChangeListener(mOnPageChangeListener);
        setIsAuto(isAuto);
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
        if (mOnLoopPageChangeListener == null) {
            // A caller's listener is kept inside a single wrapper, which receives the pager's
            // events and forwards them, with selected positions mapped to real items.
            mOnLoopPageChangeListener = new OnLoopPageChangeListener(this, listener);
        } else {
            mOnLoopPageChangeListener.changeOnLoopPageChangeListener(listener);
        }
        super.setOnPageChangeListener(mOnLoopPageChangeListener);
    }

    public void setLoopPeriod(int second) {
        // Takes whole seconds: setLoopPeriod(3) sets 3000 ms.
        iLoopPeriod = second * ONE_SECOND;
    }



    /**
     * No-op default so the wrapper has a listener until a caller sets one.
     */
    OnPageChangeListener mOnPageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }
    };

    public Boolean getIsLoop() {
        return isLoop;
    }

    public void setIsLoop(Boolean isLoop) {
        this.isLoop = isLoop;
    }

    public void setIsAuto(Boolean isAuto) {
        this.isAuto = isAuto;
        if (isAuto) {
            // Without an adapter the timer is not started; setAdapter calls this again later.
            if (mLoopPagerAdapter != null) {
                startLoop();
            }
        } else {
            stopLoop();
        }
    }

    public void loadNextPage() {
        // Advances immediately and, through the handler's rescheduling, restarts the period from
        // now.
        mHandler.removeMessages(HANDLE_MESAGE);
        mHandler.sendEmptyMessage(HANDLE_MESAGE);
    }

    private void startLoop() {
        sendEmptyMessage();
    }

    private void stopLoop() {
        removeEmptyMessage();
    }
}
