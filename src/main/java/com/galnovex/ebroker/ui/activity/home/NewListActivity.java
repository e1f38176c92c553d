/*
 * Shows either a report list or a news list, chosen by the flags on the launching intent. It
 * inflates a data-bound layout, wires the toolbar's navigation, and sets the toolbar title to
 * match the chosen list. It then places a new fragment into the layout's fragment container. Each
 * lifecycle and input override calls its super method, bracketed by instrumentation hooks.
 */
package com.galnovex.ebroker.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.databinding.ActivityNewListBinding;
import com.galnovex.ebroker.ui.fragment.HomeNewsListFragment;
import com.galnovex.ebroker.ui.fragment.HomeReportListFragment;
import com.galnovex.ebroker.util.NavHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class NewListActivity extends AppCompatActivity {
    /**
     * Data-binding handle for the layout; it gives typed access to the toolbar, its title view and
     * the fragment container.
     */
    ActivityNewListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // Binding must be assigned here, before the toolbar navigation is set up on the next line,
        // since that call reads binding.appToolbar.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_list);
        NavHelper.setupToolbarNav(this, binding.appToolbar);
        Intent intent = getIntent();
        // Flag value 1 selects the report list, anything else the news list
        if (intent.getFlags() == 1) {
            binding.appToolbarTitle.setText(getString(R.string.report));
            HomeReportListFragment fragment = new HomeReportListFragment();
            // replace() clears whatever the container already holds, so a recreated activity shows
            // one list rather than stacking a second one.
            getFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commit();
        } else {
            HomeNewsListFragment fragment = new HomeNewsListFragment();
            binding.appToolbarTitle.setText(getString(R.string.news_detail));
            getFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commit();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Touch and key events are reported to the instrumentation first and then handled by the
     * normal activity dispatch, so behavior is unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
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
