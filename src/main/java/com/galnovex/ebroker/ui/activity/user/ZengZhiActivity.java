/*
 * Shows a menu of four image tiles for value-added services and sends each tap to the matching
 * screen. onCreate inflates the layout and runs initView, which binds and adjusts the tiles and
 * assigns appBar, before the toolbar navigation is set up, so that order must stay. Every tile
 * click checks login state first; when no user is logged in it shows a reusable TipDialog instead
 * of navigating. The lifecycle, touch and key overrides only wrap the framework calls with NBS
 * instrumentation hooks.
 */
package com.galnovex.ebroker.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.ui.TipDialog;
import com.galnovex.ebroker.ui.activity.service.AlowServcieActivity;
import com.galnovex.ebroker.util.LanguageUtil;
import com.galnovex.ebroker.util.NavHelper;
import com.galnovex.ebroker.util.ViewFinder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/*赠值服务*/
@NBSInstrumented
public class ZengZhiActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Tile views bound in initView; each one registers this activity as its click listener, and
     * onClick tells them apart by view id.
     */
    private ImageView wtdl;
    private ImageView wtzf;
    private ImageView zfgw;
    private ImageView fw;
    private Toolbar appBar;


    /**
     * Builds the Intent that opens this screen; it carries no extras.
     */
    public static Intent actionView(Context context) {
        return new Intent(context, ZengZhiActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zengzhifuwu);
        initView();
        NavHelper.setupToolbarNav(this, appBar);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        appBar = ViewFinder.findView(this, R.id.app_toolbar);
        wtdl = findViewById(R.id.img_wtdl);
        // In English the first two tiles switch to English artwork; the other two keep the images
        // set in the layout.
        if (LanguageUtil.isEngLish()) {
            wtdl.setImageResource(R.drawable.dp01_en);
        }

        wtzf = findViewById(R.id.img_wtzf);
        if (LanguageUtil.isEngLish()) {
            wtzf.setImageResource(R.drawable.dp02_en);
        }
        zfgw = findViewById(R.id.img_zfgw);
        // GONE removes the tile from the layout, so it takes no space and cannot be tapped when
        // DataModule reports HK.
        if (DataModule.instance().isHK()) {//香港不显示住房顾问
            zfgw.setVisibility(View.GONE);
        }
        fw = findViewById(R.id.img_scgw);
        wtdl.setOnClickListener(this);
        wtzf.setOnClickListener(this);
        zfgw.setOnClickListener(this);
        fw.setOnClickListener(this);
    }

    /**
     * Created on the first logged-out tap and reused after that, so repeated taps don't build new
     * dialogs.
     */
    TipDialog dialog;

    private void showDialog() {
        if (dialog == null)
            dialog = new TipDialog(this);
        dialog.LoginFunction();

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // Each case checks login first; the break inside the if skips the startActivity below it,
        // and the exit hook after the switch still runs.
        switch (v.getId()) {
            case R.id.img_wtdl://委托代理
                if (!DataModule.hasLogin()) {
                    showDialog();
                    break;
                }
                startActivity(WeituoDailiActivity.actionView(this));
                break;
            case R.id.img_wtzf://委托租房
                if (!DataModule.hasLogin()) {
                    showDialog();
                    break;
                }
                startActivity(WeituozhaofangActivity.actionView(this));
                break;
            // Opens the adviser form with type 3; ZengZhiInnerActivity copies that number into the
            // submitted body's adviserType.
            case R.id.img_zfgw:
                if (!DataModule.hasLogin()) {
                    showDialog();
                    break;
                }
                //赠值服务-住房顾问  type=3
                startActivity(ZengZhiInnerActivity.actionView(this, 3));
                break;
            case R.id.img_scgw:
                if (!DataModule.hasLogin()) {
                    showDialog();
                    break;
                }
                startActivity(AlowServcieActivity.actionView(this));
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touch events go to the gesture hook before normal dispatch; the framework's return value
        // is passed through unchanged.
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
        // Each lifecycle override places the superclass call between matching begin and end hooks;
        // onStop has a single hook, called before the superclass.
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
