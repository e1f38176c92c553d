package com.galnovex.ebroker.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Base screen of the OSG sub-app. It behaves like BaseActivity (portrait, font scale pinned,
 * keyboard hidden on touch-down, sessions reported) and keeps the screen itself in activity and
 * mContext, so anonymous adapters, tasks and listeners inside a screen can reach it by name.
 */
public class OsgBaseActivity extends BaseActivity {

	public Activity activity;
	protected Context mContext;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so both are ready for anything the subclass starts there.
		activity = this;
		mContext = this;
		super.onCreate(savedInstanceState);
	}

}
