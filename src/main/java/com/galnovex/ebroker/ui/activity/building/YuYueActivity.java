/*
 * Books a viewing appointment. The user picks a date on three wheels (day, month, year), a time
 * slot with two radio buttons and an optional remark, then submits. actionView sends users who are
 * not logged in to LoginActivity instead. initView wires the wheels so that a change to the year
 * or month calls updateDays, which rebuilds the day wheel for that month's length. The submit
 * handler turns the chosen date into a millisecond timestamp, rejects it unless it is later than
 * now, and passes it to commit, which runs the reservation call in a ProgressDialogTask and
 * finishes the screen on success.
 */
package com.galnovex.ebroker.ui.activity.building;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;
import antistatic.spinnerwheel.adapters.NumericWheelAdapter;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.CollectionResponse;
import com.galnovex.ebroker.ui.activity.user.LoginActivity;
import com.galnovex.ebroker.util.NavHelper;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Calendar;

@NBSInstrumented
public class YuYueActivity extends BaseActivity{
    private Toolbar appBar;

    Calendar mCalendar = Calendar.getInstance();
    RadioButton radioButton912;
    RadioButton radioButton1419;
    EditText mEditText;


    private final static String EXTRA_BUD_ID = "extra_bud_id";
    private final static String EXTRA_AGENT_ID = "extra_agent_id";

    /**
     * Returns a LoginActivity intent when DataModule.hasLogin() is false, so a caller that starts
     * the result sends a guest to login rather than to this screen.
     */
    public static Intent actionView(Context context, String budId,String agentId) {
        if(!DataModule.hasLogin()){
            return new Intent(context, LoginActivity.class);
        }
        return new Intent(context,YuYueActivity.class)
                .putExtra(EXTRA_BUD_ID, budId)
                .putExtra(EXTRA_AGENT_ID, agentId);
    }

    private String budId;
    private String agentId;
    private View mViewCommit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yuyuekanfang);
        // Either id is null if its extra is missing; both are passed unchanged to
        // reservationVisit.
        budId = getIntent().getStringExtra(EXTRA_BUD_ID);
        agentId = getIntent().getStringExtra(EXTRA_AGENT_ID);

        initView();
        // Runs after initView because appBar is only assigned there; in the other order a null
        // toolbar would be passed.
        NavHelper.setupToolbarNav(this, appBar);

        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Scratch calendar shared by initView and updateDays. updateDays overwrites its YEAR and MONTH
     * on each call, and the first day selection in initView reads its DATE afterwards.
     */
    private Calendar calendar = Calendar.getInstance();
    private DateArrayAdapter monthAdapter;
    /**
     * dayAdapter is replaced on every updateDays call, so the submit handler reads the adapter
     * that matches the current month.
     */
    private DateNumericAdapter dayAdapter, yearAdapter;
    private AbstractWheel day, month, year;


    public void initView() {
        appBar = (Toolbar) findViewById(R.id.app_toolbar);

        day = (AbstractWheel) findViewById(R.id.wheel_day);
        month = (AbstractWheel) findViewById(R.id.wheel_month);
        year = (AbstractWheel) findViewById(R.id.wheel_year);
        mViewCommit = findViewById(R.id.btn_submit);

        radioButton912 = (RadioButton) findViewById(R.id.rb_9);
        radioButton1419 = (RadioButton) findViewById(R.id.rb_14);

        // The first slot starts selected. commit sends radioButton912.isChecked(), so true means
        // rb_9 and false means the other slot.
        radioButton912.setChecked(true);

        mEditText = (EditText) findViewById(R.id.remark_content);

        mViewCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // Each wheel's value is read back as its displayed text and parsed, so monthD runs
                // from 1 to 12 rather than being the 0-based index.
                int yearD = Integer.parseInt(yearAdapter.getItemText(year.getCurrentItem()).toString());
                int monthD = Integer.parseInt(monthAdapter.getItemText(month.getCurrentItem()).toString());
                int dayD = Integer.parseInt(dayAdapter.getItemText(day.getCurrentItem()).toString());
                mCalendar.set(yearD, monthD, dayD);

                // calendar2 starts at the current instant and only its date fields change, so it
                // keeps the current time of day.
                Calendar calendar2 = Calendar.getInstance();
                calendar2.set(Calendar.YEAR, yearD);
                calendar2.set(Calendar.MONTH, monthD - 1);
                calendar2.set(Calendar.DAY_OF_MONTH, dayD);



                Calendar nowc = Calendar.getInstance();
                long SelectTime = calendar2.getTimeInMillis();
                long NowTime = System.currentTimeMillis();

                Log.i("yuyue", "select" + SelectTime);
                Log.i("yuyue", "nowc" + NowTime + " ");
                // calendar2 was created before NowTime was read, so picking today gives del <= 0
                // and is rejected. For example, calendar2 at 10:00:00.000 and NowTime 5 ms later
                // give del = -5. The earliest accepted date is tomorrow at the current clock time.
                long del = SelectTime - NowTime;
                Log.i("yuyue", "nowc" + del + " ");
                if (del <= 0) {
                    Toaster.show(YuYueActivity.this, "过去的时间不能选择");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                } else {
                    // SelectTime is boxed to Long to match commit's parameter.
                    commit(SelectTime);
                    NBSActionInstrumentation.onClickEventExit();
                }

            }
        });


        // 收起键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);


        // month
        int curMonth = calendar.get(Calendar.MONTH);
        // The labels are 1-based while the wheel index is 0-based, which matches Calendar.MONTH;
        // for example, curMonth 0 shows "1".
        String months[] = new String[]
                {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
        monthAdapter = new DateArrayAdapter(this, months, curMonth);
        month.setViewAdapter(monthAdapter);
        // The item is set before the listener is added, so this first selection does not call
        // updateDays, which would fail here because yearAdapter is not yet built.
        month.setCurrentItem(curMonth);
        month.addChangingListener(
                new OnWheelChangedListener() {
                    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                        updateDays(year, month, day);
                    }
                }
        );

        // year
        int curYear = calendar.get(Calendar.YEAR);
        // Offers eleven years, from the current one through ten years ahead; index 0 is the
        // current year.
        yearAdapter = new DateNumericAdapter(this, curYear, curYear + 10, 0, "%d");
        year.setViewAdapter(yearAdapter);
        year.setCurrentItem(0);
        year.addChangingListener(
                new OnWheelChangedListener() {
                    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                        updateDays(year, month, day);
                    }
                }
        );
        // First fill of the day wheel. It runs after both year and month are set, so updateDays
        // can parse the year text.
        updateDays(year, month, day);
        // At this point calendar's year and month equal today's, so DATE is today's day and its
        // wheel index is that day minus 1.
        day.setCurrentItem(calendar.get(Calendar.DATE) - 1);

        // Splits the screen width, less 180 px, evenly across the three wheels. For example, (1080
        // - 180) / 3 = 300 px each.
        int d = (getResources().getDisplayMetrics().widthPixels - 180) / 3;
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(d, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The three wheels share one LayoutParams instance, so all get the same width.
        day.setLayoutParams(p);
        month.setLayoutParams(p);
        year.setLayoutParams(p);
    }

    /**
     * Shows an indeterminate progress message and sends the reservation. It then either toasts
     * success and closes the screen, or toasts the error and keeps the screen open.
     */
    private void commit(final Long now) {
        new ProgressDialogTask<Void, Void, CollectionResponse>(this) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(YuYueActivity.this.getString(R.string.Is_submitted));
            }

            @Override
            protected CollectionResponse doTask(Void... params) throws Exception {
                // The remark is read when the task runs; an empty field is sent as an empty
                // string.
                String remark = mEditText.getText().toString();
                return DataModule.instance().reservationVisit(budId,agentId,remark,now,
                        radioButton912.isChecked());
            }

            @Override
            protected void onSuccess(CollectionResponse collectionResponse) {
                super.onSuccess(collectionResponse);
                Toaster.show(YuYueActivity.this, YuYueActivity.this.getString(R.string.Make_appointment_success));
                YuYueActivity.this.finish();
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                // On failure the screen stays open with its selections, so the user can submit
                // again.
                Toaster.show(YuYueActivity.this, e, YuYueActivity.this.getString(R.string.Make_appointment_failure));
            }
        }
                .executeOnDefaultThreadPool();
    }

    /**
     * Updates day wheel. Sets max days according to selected month and year
     */
    void updateDays(AbstractWheel year, AbstractWheel month, AbstractWheel day) {
        // The year comes from the displayed text. The month uses the wheel index directly, since
        // indexes 0 to 11 are already Calendar's month numbers.
        calendar.set(Calendar.YEAR, Integer.parseInt(yearAdapter.getItemText(year.getCurrentItem()).toString()));
        calendar.set(Calendar.MONTH, month.getCurrentItem());

        // For example, April gives 30, and February of a leap year gives 29.
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Rebuilt for 1 to maxDays; the fourth argument is only stored as currentValue.
        dayAdapter = new DateNumericAdapter(this, 1, maxDays, calendar.get(Calendar.DATE), "%d");
        day.setViewAdapter(dayAdapter);

        // Keeps the selected day if it still exists and otherwise clamps it to the last day. For
        // example, index 30 (the 31st) moved to a 30-day month gives min(30, 31) = 30, so index
        // 29.
        int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
        day.setCurrentItem(curDay - 1, true);
    }

    /**
     * Adapter for numeric wheels with white text.
     */
    private class DateNumericAdapter extends NumericWheelAdapter {
        // Index of the last item requested
        int currentItem;
        // Value passed in at construction
        int currentValue;

        /**
         * Values run from minValue to maxValue and are shown through the format string; the text
         * size is fixed at 16.
         */
        public DateNumericAdapter(Context context, int minValue, int maxValue, int current, String format) {
            super(context, minValue, maxValue, format);
            this.currentValue = current;
            setTextSize(16);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);

            // Sets each item's text to white after the base styling.
            view.setTextColor(getResources().getColor(R.color.white));
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // Records the index of each item the wheel builds, then delegates.
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }
    }

    /**
     * Adapter for string based wheels with white text.
     */
    private class DateArrayAdapter extends ArrayWheelAdapter<String> {
        // Index of the last item requested
        int currentItem;
        // Value passed in at construction
        int currentValue;

        /**
         * items supply the labels in order; current is kept only in currentValue.
         */
        public DateArrayAdapter(Context context, String[] items, int current) {
            super(context, items);
            this.currentValue = current;
            setTextSize(16);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTextColor(getResources().getColor(R.color.white));
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Reports each touch to the gesture instrumentation, then dispatches normally.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int key, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(key);
        return super.onKeyDown(key, event);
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

}
