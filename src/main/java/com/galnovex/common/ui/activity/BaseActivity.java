/*
 * Base screen that drops the window title, inflates the layout id from initResId() and then runs
 * the subclass's init() once, after a delay, through a Handler message. Because of this, onCreate
 * returns before setup begins. The loaded and isDestroy flags let subclasses check whether that
 * deferred init has run and whether the activity is being torn down. The class also owns a lazily
 * built, non-cancelable loading dialog, and it hides the soft keyboard on touch-downs unless a
 * subclass opts out.
 */
package com.galnovex.common.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.galnovex.common.ui.dialog.LoadingDialog;

public abstract class BaseActivity extends Activity {
    @SuppressWarnings("unused")
    protected final String REQUEST_TAG = getClass().getName();
    protected final String TAG = getClass().getSimpleName();

    private final int DELAY_LOAD = 300;
    private final int MSG_DELAY_LOAD = 1;

    protected abstract void init();

    protected abstract int initResId();

    /**
     * Milliseconds between onCreate and init(); subclasses override this to change the wait.
     */
    protected int getDelayTime() {
        return DELAY_LOAD;
    }

    private LoadingDialog mLoadProgress;

    private boolean loaded;
    private boolean isDestroy = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature can no longer be requested
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉Activity的标题

        setContentView(initResId());
        isDestroy = false;
        // Clearing first leaves at most one pending init message, so init() runs once per
        // onCreate.
        mHandler.removeMessages(MSG_DELAY_LOAD);
        mHandler.sendEmptyMessageDelayed(MSG_DELAY_LOAD, getDelayTime());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroy = true;
        loaded = false;
        hideLoading();
        // Drops an init that is still pending, so init() never runs on a destroyed activity.
        mHandler.removeMessages(MSG_DELAY_LOAD);
    }

    protected void showLoading() {
        showLoading(null);
    }

    /**
     * A null or empty loadText hides the tip line, and the text is applied only after show().
     * Nothing happens while the activity is finishing or while the dialog is already up, so
     * repeated calls don't stack.
     */
    protected void showLoading(String loadText) {
        if (mLoadProgress == null) {
            mLoadProgress = new LoadingDialog(this);
            mLoadProgress.setCancelable(false);
            mLoadProgress.setCanceledOnTouchOutside(false);
        }
        if (!isFinishing() && !mLoadProgress.isShowing()) {
            mLoadProgress.show();
            if (!TextUtils.isEmpty(loadText)) {
                mLoadProgress.setLoadingTip(loadText);
            } else {
                mLoadProgress.hideLoadingTip();
            }
        }
    }

    protected void hideLoading() {
        if (mLoadProgress != null && mLoadProgress.isShowing()) {
            mLoadProgress.dismiss();
            // Dropping the reference makes the next showLoading build a fresh dialog.
            mLoadProgress = null;
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DELAY_LOAD:
                    init();
                    // Set only after init() returns, so isLoaded() is still false while init
                    // itself runs.
                    loaded = true;
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch-down hides the focused view's keyboard. The event is still passed on below, so
        // the touch is not swallowed.
        if (clickedOutHideKeyBoard() && ev.getAction() == MotionEvent.ACTION_DOWN) {
            InputMethodManager imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
            if (this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    protected boolean clickedOutHideKeyBoard() {
        return true;
    }

    protected boolean isLoaded() {
        return loaded;
    }

    protected boolean isDestroy() {
        return isDestroy;
    }
}
