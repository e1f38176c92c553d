/*
 * Hosts a screen that switches between a building-name list and a stacking plan for one building,
 * inside one fragment container. init() shows the list with the search field, and each text edit
 * is passed to that fragment's lookup. check(budId, name) switches to the plan, shows the share
 * button, and asks for storage-write permission. Only after that is granted does the plan fragment
 * get the building id. Back from the plan returns to the list. Share choices from the dialog pick
 * a share channel and send the building name and the plan fragment's url.
 */
package com.galnovex.ebroker.ui.activity.mine;

import android.Manifest;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.ui.dialog.ShareDialog;
import com.galnovex.ebroker.ui.fragment.BuildingNameFragment;
import com.galnovex.ebroker.ui.fragment.StackingPlanFragment;
import com.galnovex.ebroker.util.NavHelper;
import com.galnovex.ebroker.util.ShareUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.socialize.bean.SHARE_MEDIA;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * 楼层列表
 */

@NBSInstrumented
public class StackingPlanListActivity extends BaseActivity implements ShareDialog.Share {

    /**
     * View references are bound once in onCreate and used by the mode switches in init() and
     * check().
     */
    Toolbar appBar;
    ImageButton ibShare;
    EditText editText;
    FrameLayout frameLayout;

    /**
     * Both fragments are created once and swapped in and out of the same container, so each keeps
     * its fields between switches.
     */
    StackingPlanFragment stackingPlanFragment;
    BuildingNameFragment buildingNameFragment;

    /**
     * Holds the building id between the permission request in check() and the grant callback in
     * doSomething().
     */
    String budId;
    /**
     * Sent as the share text once the plan is showing.
     */
    String stackPlanName;

    public static Intent actionView(Context context) {
        return new Intent(context, StackingPlanListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_stacking_plan);

        appBar = (Toolbar) findViewById(R.id.app_toolbar);
        frameLayout = (FrameLayout) findViewById(R.id.fragment);
        ibShare = (ImageButton) findViewById(R.id.ib_share);

        ibShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                share();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        NavHelper.setupToolbarNav(this, appBar);

        editText= (EditText) findViewById(R.id.et_serach_building_name);

        editText.addTextChangedListener(textWatcher);

        // The fragments must exist before init() runs, since init() puts the list fragment into
        // the container.
        stackingPlanFragment = new StackingPlanFragment();
        buildingNameFragment = new BuildingNameFragment();

        // The screen always opens in list mode.
        init();

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onBackPressed() {
        // 正在显示楼层图时返回楼宇列表
        if (stackingPlanFragment.isVisible()) {
            init();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * List mode shows the search field, hides sharing, and loads the building-name fragment. It is
     * also used to return from the plan.
     */
    public void init() {

        editText.setVisibility(View.VISIBLE);
        ibShare.setVisibility(View.GONE);
        replaceFragment(buildingNameFragment);

    }

    /**
     * Called with the chosen building, outside the code shown here. It switches to plan mode at
     * once, but the fragment gets the id only after the storage permission is granted.
     */
    public void check(String budId, String stackPlanName) {

        this.stackPlanName = stackPlanName;

        editText.setVisibility(View.GONE);
        ibShare.setVisibility(View.VISIBLE);
        replaceFragment(stackingPlanFragment);

        // Stored before the request, because doSomething() reads this field when the grant
        // arrives.
        this.budId = budId;

        PermissionGen.needPermission(StackingPlanListActivity.this, 105, new
                String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});

    }

    /**
     * PermissionGen calls this when request 105 is granted, and the code must match the one used
     * in check(). If permission is denied, setBudId is never called, so the plan fragment gets no
     * building id.
     */
    @PermissionSuccess(requestCode = 105)
    public void doSomething() {
        // 相应权限申请后具体的执行代码
        stackingPlanFragment.setBudId(budId);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the system result so PermissionGen can route it to the method annotated with
        // the matching request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    private void share() {
        // Registers this activity as the dialog's callback, so the channel the user picks comes
        // back through share(int).
        shareDialog.setShare(this);
        shareDialog.show(this);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence keyword, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each edit passes the full current text to the list fragment, which does the lookup.
            buildingNameFragment.getHKBuildingNames(s.toString());
        }
    };

    private void replaceFragment(Fragment fragment) {
        // Makes sure the container is visible before a fragment is committed into it.
        if (frameLayout.getVisibility() == View.GONE) {
            frameLayout.setVisibility(View.VISIBLE);
        }
        // Uses the platform FragmentManager, matching the android.app.Fragment type of the
        // parameter.
        getFragmentManager().beginTransaction().replace(R.id.fragment, fragment)
                .commit();
    }


    @Override
    public void share(int type) {

        //楼层名
        String buildingName = stackPlanName;

        // The url is read when sharing happens, so it is whatever the plan fragment holds at that
        // moment.
        String url = stackingPlanFragment.url;

        // Types 1 to 4 map to WeChat chat, WeChat moments, email and WhatsApp. Any other value
        // shares nothing.
        switch (type) {
            case 1:
                ShareUtils.shareShare(SHARE_MEDIA.WEIXIN, this, "StackPlan分享", buildingName,
                        "", url);
                break;

            case 2:
                ShareUtils.shareShare(SHARE_MEDIA.WEIXIN_CIRCLE, this, "StackPlan分享", buildingName,
                        "", url);
                break;

            case 3:
                ShareUtils.shareShare(SHARE_MEDIA.EMAIL, this, "StackPlan分享", buildingName,
                        "", url);
                break;

            case 4:
                ShareUtils.shareShare(SHARE_MEDIA.WHATSAPP, this, "StackPlan分享", buildingName,
                        "", url);
                break;
        }

    }

    /**
     * The overrides below add the monitoring agent's touch, key and lifecycle hooks around the
     * default behaviour.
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
