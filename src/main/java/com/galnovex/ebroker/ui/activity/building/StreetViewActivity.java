/*
 * Shows a street-level panorama for a point given as lat and lot, once location permission is
 * granted. actionView packs the point and a display name into an Intent. onCreate requests
 * ACCESS_COARSE_LOCATION, and PermissionGen routes the result either to streetView, which builds
 * the screen, or to requestPermissionFail, which shows a toast and finishes. panoramaView stays
 * null until the grant path runs, so the lifecycle overrides pass pause, resume and destroy to it
 * only when it exists. The goMap button replaces this screen with MapActivity at the same point
 * and name, and the NBS calls bracket lifecycle, touch, key and click events for that
 * instrumentation library.
 */
package com.galnovex.ebroker.ui.activity.building;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.lbsapi.panoramaview.PanoramaViewListener;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.util.LogUtils;
import com.galnovex.ebroker.util.NavHelper;
import com.galnovex.ebroker.util.Toaster;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

@NBSInstrumented
public class StreetViewActivity extends BaseActivity implements View.OnClickListener{
    private Toolbar appBar;
    private TextView app_toolbar_title;
    private TextView goMap;

    /**
     * Extra keys shared by actionView and iniView; EXTRA_PRO carries the display name.
     */
    private final static String EXTRA_LAT = "extra_lat";
    private final static String EXTRA_LOT = "extra_lot";
    private final static String EXTRA_PRO = "extra_pro";

    private double lat, lot;
    private String nameCn;

    /**
     * Only builds the launch Intent; the caller starts it. The name is stored as a String extra,
     * which iniView reads back with getSerializableExtra and casts.
     */
    public static Intent actionView(Activity activity, double lat, double lot, String nameCn) {
        return new Intent(activity, StreetViewActivity.class)
                .putExtra(EXTRA_LAT, lat)
                .putExtra(EXTRA_LOT, lot)
                .putExtra(EXTRA_PRO, nameCn);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // Only LOCATION_PERMISSION[1], ACCESS_COARSE_LOCATION, is requested. Code 106 must match
        // the @PermissionSuccess and @PermissionFail handlers below, or neither one runs.
        PermissionGen.needPermission(this, 106, new String[]{LOCATION_PERMISSION[1]});
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Although declared after onCreate, this instance field is set during construction, so it
     * already holds all three permissions when onCreate indexes it.
     */
    private final String[] LOCATION_PERMISSION = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE};

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the system callback to PermissionGen, which calls the method annotated with the
        // matching request code; without this override neither handler below would run.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Runs only after the location permission is granted, so this is the only path that builds the
     * layout and the panorama.
     */
    @PermissionSuccess(requestCode = 106)
    public void streetView() {
        iniView();
    }

    @PermissionFail(requestCode = 106)
    public void requestPermissionFail() {
        //无定位权限，提示去开启定位权限并关闭页面
        goToSetting(this);
        finish();
    }

    /**
     * The context must be an Activity because it is cast before the toast is shown; a plain
     * Context would throw ClassCastException.
     */
    public static void goToSetting(Context context) {
        Toaster.show((Activity) context,"需要在系统“权限”中打开“定位”开关，才能更好的为你服务");
    }

    private void iniView() {
        setContentView(R.layout.activity_street_view);
        // A missing extra leaves the coordinate at 0; nameCn is null when EXTRA_PRO is absent.
        lat = getIntent().getDoubleExtra(EXTRA_LAT, 0);
        lot = getIntent().getDoubleExtra(EXTRA_LOT, 0);
        LogUtils.i(lat + ":" + lot);
        nameCn = (String) getIntent().getSerializableExtra(EXTRA_PRO);


        appBar = (Toolbar) findViewById(R.id.app_toolbar);
        app_toolbar_title = (TextView) findViewById(R.id.app_toolbar_title);
        goMap = (TextView) findViewById(R.id.goMap);
        app_toolbar_title.setText(nameCn);
        goMap.setOnClickListener(this);

        panoramaView = (PanoramaView) findViewById(R.id.panorama);
        // The coordinate is passed as lot first and then lat, the reverse of the order in which
        // the extras are read.
        panoramaView.setPanorama(lot, lat,1);
        panoramaView.setPanoramaImageLevel(PanoramaView.ImageDefinition.ImageDefinitionHigh);
        NavHelper.setupToolbarNav(this, appBar);
        // Only the begin, end and error callbacks log anything; the other callbacks are left
        // empty.
        panoramaView.setPanoramaViewListener(new PanoramaViewListener() {
            @Override
            public void onLoadPanoramaBegin() {

                LogUtils.i("onLoadPanoramaStart...");
            }

            @Override
            public void onLoadPanoramaEnd(String s) {
                LogUtils.i("onLoadPanoramaEnd : " + s);
            }

            @Override
            public void onLoadPanoramaError(String errMsg) {

                LogUtils.i("onLoadPanoramaError : " + errMsg);
            }

            @Override
            public void onMessage(String s, int i) {
            }

            @Override
            public void onCustomMarkerClick(String s) {

            }

            @Override
            public void onMoveStart() {

            }

            @Override
            public void onMoveEnd() {

            }

            @Override
            public void onDescriptionLoadEnd(String s) {

            }
        });
    }


    /**
     * Null until iniView runs, and it stays null if the permission is refused.
     */
    PanoramaView panoramaView;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        switch (v.getId()){
            case R.id.goMap:
                // The current screen is finished before MapActivity starts with the same lat, lot
                // and name, so going back from the map does not return here.
                finish();
                startActivity(MapActivity.actionView(this,lat,lot,nameCn));
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onPause() {
        // The null check covers the refused-permission case, where iniView never ran.
        if (panoramaView != null) {
            panoramaView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        // onResume can run before the permission result arrives, so panoramaView may still be null
        // here.
        if (panoramaView != null) {
            panoramaView.onResume();
        }
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onDestroy() {
        if (null != panoramaView) {
            // Releases the panorama when the activity ends; this is skipped if the panorama was
            // never created.
            panoramaView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Reports each touch to the gesture instrumentation, then dispatches normally and returns
        // the super result unchanged.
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
