/*
 * Hosts a FilterIndustryFragment under a toolbar with navigation set up by NavHelper. On a fresh
 * start it reads an IndustryItem from the intent, builds the fragment with that item's indId and
 * adds it to the fragment container. After recreation it takes the fragment the FragmentManager
 * has already restored, looked up by container id. The remaining overrides only add NBS
 * instrumentation around the framework lifecycle and input calls.
 */
package com.galnovex.ebroker.ui.activity.building;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.entity.IndustryItem;
import com.galnovex.ebroker.ui.fragment.FilterIndustryFragment;
import com.galnovex.ebroker.util.NavHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class FilterIndustryActivity extends AppCompatActivity {
	/**
	 * Key of the Serializable IndustryItem extra read in onCreate.
	 */
	public static String Industry="IndustryName";
	private static String EXTRA_ARGS="";
	FilterIndustryFragment industryFragment;
	IndustryItem industryItem;
	Toolbar appBar;
	/**
	 * The intent carries no extras; onCreate dereferences the IndustryItem under Industry on a
	 * fresh start, so a caller has to add it before starting.
	 */
	public static Intent actionView(Context context){
		return new Intent(context, FilterIndustryActivity.class);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSAppInstrumentation.activityCreateBeginIns(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_filter_industry);
		appBar=(Toolbar) findViewById(R.id.app_toolbar);
		NavHelper.setupToolbarNav(this, appBar);
		industryItem=(IndustryItem) getIntent().getSerializableExtra(Industry);
		// A null bundle means a fresh start; otherwise the framework has already re-added the
		// fragment, and adding it again would put a second copy in the container.
		if (savedInstanceState == null) {
			industryFragment=new FilterIndustryFragment(industryItem.indId);
			addFragment(industryFragment);
		} else {
			industryFragment=(FilterIndustryFragment) getFragmentManager().findFragmentById(R.id.fragment);
		}
		NBSAppInstrumentation.activityCreateEndIns();
	}

	/**
	 * Adds the given fragment to the container with an empty tag and shows industryFragment, so
	 * industryFragment must be assigned before this is called.
	 */
	public void addFragment(Fragment fragment) {
		getFragmentManager().beginTransaction().add(R.id.fragment, fragment, "").show(industryFragment).commit();
	}

	/**
	 * Passes each touch event to the NBS gesture instrumentation before normal dispatch.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent motionEvent) {
		NBSGestureInstrument.dispatchTouchEvent(motionEvent);
		return super.dispatchTouchEvent(motionEvent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode);
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Each lifecycle override below wraps the superclass call with NBS instrumentation begin and
	 * end calls, or a single stop call.
	 */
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
