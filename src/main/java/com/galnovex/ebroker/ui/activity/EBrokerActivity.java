/*
 * Base for app screens. On top of the common BaseActivity's layout and delayed init, it can lay a
 * custom top bar over the window, and it reports each screen to Umeng analytics. When isShowStatus
 * returns true, onCreate adds the bar to the decor view, pads it below the system status bar and
 * routes its back, search and share buttons to overridable handlers; onDestroy removes the bar
 * again. While the bar is absent, the show*, setTitle and background helpers do nothing.
 */
package com.galnovex.ebroker.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.galnovex.common.listener.ITopStatusListener;
import com.galnovex.common.ui.activity.BaseActivity;
import com.galnovex.common.ui.view.common.MyTopStatusView;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.ui.activity.building.AtyBuildingSearch;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

public abstract class EBrokerActivity extends BaseActivity {

    private MyTopStatusView mTopStatusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isShowStatus()) {
            // Read before the bar is built, because both its top padding and its height depend on
            // this value.
            int statusBarHeight = getStatusHeight();
            mTopStatusView = new MyTopStatusView(this);
            mTopStatusView.setBackgroundColor(0xff3f3f49);
            // An optional "title" string extra on the launching intent sets the bar title; a null
            // or empty value leaves the bar's title as it is.
            String title = getIntent().getStringExtra("title");
            if (!TextUtils.isEmpty(title)) {
                mTopStatusView.setTitle(title);
            }
            if (getWindow().getDecorView() instanceof ViewGroup) {
                ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
                // The bar is added to the decor view, so it is drawn over the activity's content
                // instead of belonging to its layout.
                decorView.addView(mTopStatusView);
            }
            // addView supplied layout params, which are resized here. For example, a 63 px status
            // bar plus a 144 px status_height gives a 207 px bar whose top 63 px is padding behind
            // the system bar.
            mTopStatusView.setPadding(0, statusBarHeight, 0, 0);
            ViewGroup.LayoutParams layoutParams = mTopStatusView.getLayoutParams();
            layoutParams.height = statusBarHeight
                    + getResources().getDimensionPixelOffset(R.dimen.status_height);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mTopStatusView.setLayoutParams(layoutParams);
            mTopStatusView.setTopStatusListener(new ITopStatusListener() {
                @Override
                public void OnBackClicked() {
                    EBrokerActivity.this.OnBackClicked();
                }

                @Override
                public void OnSearchClicked() {
                    EBrokerActivity.this.OnSearchClicked();
                }

                @Override
                public void OnShareClicked() {
                    EBrokerActivity.this.OnShareClicked();

                }

            });

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTopStatusView != null) {
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            decorView.removeView(mTopStatusView);
            mTopStatusView = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Screens returning true from isFragmentActivity skip the class-level page log, but
        // MobclickAgent.onResume and onPause still run for every activity.
        if (!isFragmentActivity()) {
            MobclickAgent.onPageStart(getClass().getName());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (!isFragmentActivity()) {
            MobclickAgent.onPageEnd(getClass().getName());
        }
    }

    protected boolean isFragmentActivity() {
        return false;
    }

    protected void showLeftBackButton() {
        if (mTopStatusView != null) {
            mTopStatusView.showLeftBackButton();
        }
    }

    protected void showLeftSearchButton() {
        if (mTopStatusView != null) {
            mTopStatusView.showLeftSearchButton();
        }
    }

    protected void showRightSearchButton() {
        if (mTopStatusView != null) {
            mTopStatusView.showRightSearchButton();
        }
    }

    protected void showRightShareButton() {
        if (mTopStatusView != null) {
            mTopStatusView.showRightShareButton();
        }
    }

    protected abstract boolean isShowStatus();

    /**
     * A String overload alongside Activity.setTitle(CharSequence). A String argument selects this
     * one, which retitles only the custom bar.
     */
    protected void setTitle(String title) {
        if (mTopStatusView != null) {
            mTopStatusView.setTitle(title);
        }
    }

    protected void setTitleRes(int titleRes) {
        if (mTopStatusView != null) {
            mTopStatusView.setTitle(titleRes);
        }
    }

    protected void setTopStatusBackground(int color) {
        if(mTopStatusView != null) {
            mTopStatusView.setBackgroundColor(color);
        }
    }

    protected void OnBackClicked() {
        finish();
    }

    /**
     * By default, search opens the building search screen, and share does nothing unless
     * overridden.
     */
    protected void OnSearchClicked() {
        startActivity(new Intent(this, AtyBuildingSearch.class));
    }

    protected void OnShareClicked() {

    }

    /**
     * Reads the platform's internal status_bar_height dimension id by reflection and converts it
     * to pixels. Any exception is printed and yields 0, which leaves the bar with only the
     * status_height dimension and no top padding.
     */
    private int getStatusHeight() {
        int statusHeight = 0;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            Field field = clazz.getField("status_bar_height");
            int x = Integer.parseInt(field.get(object).toString());
            statusHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }
}
