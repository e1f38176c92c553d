/*
 * Progress dialog with an optional tip text and a trailing run of dots that grows from none to
 * three and then repeats. Once onCreate has found the views, init posts a runnable that starts a
 * Handler message loop, and each message redraws the dots and schedules the next while the dialog
 * is showing. A tip or drawable set before creation is stored and applied in init, and stopRunable
 * clears both the posted runnable and any pending message.
 */
package com.galnovex.common.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galnovex.common.R;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * 加载中的dialog
 */
public class LoadingDialog extends ProgressDialog {
    private final static int CHANGE_TITLE_WHAT = 0x100;
    private final static long DELAY_SEND_TIME = 300;
    private final static int MAX_SUFFIX_NUMBER = 3;
    TextView tv_loading;
    TextView tv_point;
    private LinearLayout ll_loading;
    private ProgressBar pb_loading;
    private String str_tip;
    private Drawable m_Drawable;
    /**
     * Current dot count, read and advanced by the handler and reset to 0 when the loop stops.
     */
    int number = 0;

    /**
     * handler发送信息，间断性执行相关方法
     */
    private Runnable mRunnable = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            // Only schedules the first message after a 300 ms delay; from then on the handler
            // keeps the loop going.
            mHandler.sendEmptyMessageDelayed(CHANGE_TITLE_WHAT, DELAY_SEND_TIME);
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    /**
     * 处理消息的handler
     */
    Handler mHandler = new Handler() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void handleMessage(Message msg) {
            NBSRunnableInstrumentation.preRunMethod(this);
            super.handleMessage(msg);
            switch (msg.what) {
                case CHANGE_TITLE_WHAT:
                    StringBuilder strBuilder = new StringBuilder();
                    // number runs 0, 1, 2, 3, giving "", ".", "..", "..."; at 4 it wraps to 0, so
                    // one full cycle takes four 300 ms steps.
                    number = number > MAX_SUFFIX_NUMBER ? 0 : number;
                    for (int i = 0; i < number; i++) { // 这里是改变字体个数代码，可以自己更改
                        strBuilder.append(".");
                    }
                    number++;
                    // Strips a literal "..." from the tip so it does not appear next to the
                    // animated dots.
                    if (tv_loading.getText().toString().contains("...")) {
                        tv_loading.setText(tv_loading.getText().toString().replace("...", ""));
                    }
                    tv_point.setText(strBuilder.toString());
                    // 对话框仍在显示时继续循环，否则重置计数
                    if (isShowing()) {
                        mHandler.sendEmptyMessageDelayed(CHANGE_TITLE_WHAT, DELAY_SEND_TIME);
                    } else {
                        number = 0;
                    }
                    break;
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    public LoadingDialog(Context context) {
        super(context, R.style.CommonDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        init();
    }

    public void setLoadingImageDrawable(Drawable drawable) {
        m_Drawable = drawable;
        if (pb_loading != null) {
            // If the views do not exist yet, the drawable is only stored and init applies it
            // later.
            pb_loading.setIndeterminateDrawable(m_Drawable);
        }
    }

    public void setLoadingTip(String tip) {
        str_tip = tip;

        if (!TextUtils.isEmpty(tip) && tv_loading != null) {
            ll_loading.setVisibility(View.VISIBLE);
            tv_loading.setText(tip);
        }
    }

    public void hideLoadingTip() {
        // ll_loading is null until onCreate has run, so this must only be called after the dialog
        // is created.
        ll_loading.setVisibility(View.GONE);
    }

    /**
     * 初始化
     */
    private void init() {
        ll_loading = (LinearLayout) findViewById(R.id.ll_loading);
        tv_loading = (TextView) findViewById(R.id.tv_loading);
        tv_point = (TextView) findViewById(R.id.tv_point);
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        if (!TextUtils.isEmpty(str_tip) && tv_loading != null) {
            tv_loading.setText(str_tip);
        }
        if (m_Drawable != null) {
            pb_loading.setIndeterminateDrawable(m_Drawable);
        }
        // Posting to the view runs the runnable once the view is attached, which starts the dot
        // loop.
        ll_loading.post(mRunnable);
    }

    public void stopRunable() {
        mHandler.removeMessages(CHANGE_TITLE_WHAT);
        // Both are removed because the loop may be waiting either on the posted runnable or on a
        // delayed message.
        ll_loading.removeCallbacks(mRunnable);
    }
}
