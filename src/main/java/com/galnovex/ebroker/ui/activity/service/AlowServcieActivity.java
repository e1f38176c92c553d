/*
 * Acts as a timed hand-off screen. It shows its layout, then after two seconds opens WebActivity
 * with a fixed page and title and finishes itself. The pending hand-off is held in a Timer, which
 * onDestroy cancels.
 */
package com.galnovex.ebroker.ui.activity.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.ui.activity.common.WebActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Timer;
import java.util.TimerTask;

@NBSInstrumented
public class AlowServcieActivity extends BaseActivity {

    /**
     * Kept as a field so that onDestroy can cancel the task if the screen closes before it runs.
     */
    private Timer timer;

    /**
     * Builds a plain intent for this screen; callers pass the result to startActivity.
     */
    public static Intent actionView(Context context) {
        return new Intent(context, AlowServcieActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        setContentView(R.layout.activity_alower_service);
        super.onCreate(savedInstanceState);
        // Scheduling starts once the layout is set, so the layout stays visible during the delay.
        startRun();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public void startRun() {

        // Runs once on the Timer's own thread. It starts the web screen and then finishes this
        // one, so going back from the web page skips this screen.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                startActivity(WebActivity.actionView(AlowServcieActivity.this, "http://app3.example/Demo/Sitting/NewService.html", "1服务"));
                finish();
            }
        };

        timer = new Timer();      // 此Timer 为java.util.Timer
        timer.schedule(task, 2000);    // 2秒之后执行一次
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode,event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Cancelling discards the task if it has not run yet, so leaving early, for example with
        // back, does not open the web page afterwards.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
