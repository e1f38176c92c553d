/*
 * Base screen that locks portrait, pins the font scale at 1.0, reports resume and pause to
 * MobclickAgent, and hides the soft keyboard on any touch-down. hotLineClick sends a hotline click
 * record through DataModule via SafeAsyncTask and ignores the returned string.
 */
package com.galnovex.ebroker.app;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.ClickHotLineBody;
import com.galnovex.ebroker.ui.dialog.ShareDialog;
import com.galnovex.ebroker.util.DisplayUtil;
import com.galnovex.ebroker.util.task.SafeAsyncTask;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends AppCompatActivity {

	private InputMethodManager imeManager;
	protected ShareDialog shareDialog;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		imeManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// Built once per activity so subclasses can show it through the protected field.
		shareDialog = new ShareDialog(this);


		Resources resources = getResources();
		Configuration configuration = resources.getConfiguration();
		configuration.fontScale = 1.0f;
		resources.updateConfiguration(null, null);

		DisplayUtil.setDefaultDisplay(this);

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Calling the override below is what resets the scale; its return value is not needed
		// here.
		if (!(newConfig.fontScale == 1.0f)) {
			getResources(); // 重置字体缩放
		}
	}

	/**
	 * setToDefaults resets every configuration field, not only fontScale, so a scaled system font
	 * renders at normal size. When the scale is already 1.0, the resources are returned untouched.
	 */
	@Override
	public Resources getResources() {
		Resources resources = super.getResources(); // 获得res资源对象
		if (!(resources.getConfiguration().fontScale == 1.0f)) {
			Configuration config = new Configuration(); // 获得设置对象
			config.setToDefaults(); // 将屏幕字体大小设置为默认
			resources.updateConfiguration(config, resources.getDisplayMetrics());
		}
		return resources;
	}

	/**
	 * 调用onResume、onPause方法的目的是启动会话时长及启动页面访问路径功能
	     */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}


	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only the down event triggers hiding. The focus and token checks avoid asking for a hide
		// when no window holds focus.
		if (ev.getAction() == MotionEvent.ACTION_DOWN  // 把操作放在用户点击的时候
				&& getCurrentFocus() != null // 判断控件内是否有焦点存在
				&& getCurrentFocus().getWindowToken() != null) {
			imeManager.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		// The event is always forwarded, so the touch still reaches its view after the keyboard is
		// hidden.
		return super.dispatchTouchEvent(ev);
	}

	protected void hotLineClick(final String name, final int type) {
		new SafeAsyncTask<Void, Void, String>() {

			@Override
			protected String doTask(Void... param) throws Exception {
				ClickHotLineBody clickHotLineBody = new ClickHotLineBody();
				clickHotLineBody.buildingName = name;
				clickHotLineBody.clickType = type;
				return DataModule.instance().clickHotLine(clickHotLineBody);
			}

		}.executeOnDefaultThreadPool();
	}

}
