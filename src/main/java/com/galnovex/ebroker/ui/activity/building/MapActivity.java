/*
 * Shows one location on a Tencent map. A caller builds the launch intent with actionView, and
 * onCreate reads the latitude, longitude and name back from it and finds the views.
 * renderSingleBuildingMap then centres a tilted camera on that point and adds a titled marker with
 * its info window already open. The MapView needs its own lifecycle calls, so each activity
 * lifecycle callback passes them on. Tapping the goMap view hands the same three values to
 * StreetViewActivity and closes this screen.
 */
package com.galnovex.ebroker.ui.activity.building;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.BaseActivity;
import com.galnovex.ebroker.util.NavHelper;
import com.galnovex.ebroker.util.ViewFinder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

@NBSInstrumented
public class MapActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys written by actionView and read back in onCreate; both sides must use the
     * same constant or the value arrives as its default.
     */
    private static final String EXTRA_LAT = "extra_lat";
    private static final String EXTRA_LOT = "extra_lot";
    private static final String EXTRA_PRO = "extra_pro";

    private double lat;
    private double lot;
    private String nameCn;
    private MapView mapView;
    private TencentMap tencentMap;
    TextView appjj;
    private Toolbar appBar;
    private TextView app_toolbar_title;

    /**
     * Builds the only intent this screen expects: lat and lot go in as double extras and nameCn as
     * a String extra.
     */
    public static Intent actionView(Context context, double lat, double lot, String nameCn) {
        return new Intent(context, MapActivity.class)
                .putExtra(EXTRA_LAT, lat)
                .putExtra(EXTRA_LOT, lot)
                .putExtra(EXTRA_PRO, nameCn);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        app_toolbar_title = findViewById(R.id.app_toolbar_title);
        // A missing coordinate extra falls back to 0, so a bad launch intent opens the map at 0,0
        // rather than failing.
        lat = getIntent().getDoubleExtra(EXTRA_LAT, 0.0);
        lot = getIntent().getDoubleExtra(EXTRA_LOT, 0f);
        nameCn = (String) getIntent().getSerializableExtra(EXTRA_PRO);
        // initView has to run before the toolbar setup and renderSingleBuildingMap, because appBar
        // and mapView are only assigned there.
        initView();
        NavHelper.setupToolbarNav(this, appBar);
        renderSingleBuildingMap();
        app_toolbar_title.setText(nameCn);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        ViewFinder finder = new ViewFinder(this);
        appBar = finder.find(R.id.app_toolbar);
        mapView = finder.find(R.id.tencent_map);
        appjj = finder.find(R.id.goMap);


        appjj.setOnClickListener(this);
    }

    private void renderSingleBuildingMap() {
        // Satellite and traffic layers are switched off, so only the plain base map is drawn under
        // the marker.
        tencentMap = mapView.getMap();
        tencentMap.setSatelliteEnabled(false);
        tencentMap.setTrafficEnabled(false);
        //设置默认显示的倾斜角度、以及缩放级别
        CameraPosition cp = new CameraPosition(new LatLng(lat, lot), 17f, 45, 45);
        // moveCamera jumps straight to the position with no animation, so the screen opens already
        // centred on the building.
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(cp);
        tencentMap.moveCamera(update);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(lat, lot)).title(nameCn).
                icon(BitmapDescriptorFactory.fromResource(R.drawable.map_1));
        // showInfoWindow is called on the marker that addMarker returns, so the nameCn title
        // bubble is visible without a tap.
        tencentMap.addMarker(markerOptions).showInfoWindow();
    }

    @Override
    public void onDestroy() {
        // MapView does not follow the activity lifecycle by itself; each callback here forwards to
        // it, and on destroy the map is released before super runs.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        mapView.onResume();
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        mapView.onStop();
        super.onStop();
    }

    /**
     * PermissionGen calls this method when permission request code 106 succeeds, after
     * onRequestPermissionsResult below has passed the result on.
     */
    @PermissionSuccess(requestCode = 106)
    public void streetView() {
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // finish runs after startActivity, so pressing back in the street view does not return to
        // this map.
        if (v.getId() == R.id.goMap) {
            startActivity(StreetViewActivity.actionView(this, lat, lot, nameCn));
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every permission result is handed to PermissionGen, which dispatches it to the method
        // annotated with the matching request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touch events are reported to the gesture instrument first; the return value is still
        // decided by the normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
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
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        mapView.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
}
