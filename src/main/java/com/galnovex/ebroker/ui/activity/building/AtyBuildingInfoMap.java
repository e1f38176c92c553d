/*
 * Shows one building on a Baidu map, taken from the Serializable "info" extra. initData centers
 * the map on the building's lat/lot at zoom 15. When the extra is missing it calls finish instead,
 * and init then stops early. Otherwise addOverlay places a single marker whose icon depends on
 * project_type. The listeners show an info window holding getBuilding_name_cn() when the marker is
 * tapped and hide it on a map tap, and the MapView gets the activity's resume, pause and destroy
 * calls.
 */
package com.galnovex.ebroker.ui.activity.building;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.galnovex.common.util.StringUtils;
import com.galnovex.common_content.response.building.BuildingInfo;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.ui.activity.EBrokerActivity;

import java.io.Serializable;

public class AtyBuildingInfoMap extends EBrokerActivity {
    private MapView bmap_view;
    private BaiduMap mBaiduMap;
    /**
     * Marker icons created in initData and recycled in onDestroy; mAgentIcon marks project_type
     * "1" and mNormalIcon every other value.
     */
    private BitmapDescriptor mAgentIcon;
    private BitmapDescriptor mNormalIcon;

    private BuildingInfo mBuildingInfo;


    @Override
    protected boolean isShowStatus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bmap_view = (MapView) findViewById(R.id.bmap_view);
    }

    @Override
    protected void init() {
        initNavigation();
        initView();
        initData();
        // initData leaves mBuildingInfo null only after calling finish, so the listeners and
        // marker are skipped in that case.
        if (mBuildingInfo == null) {
            return;
        }
        initListener();
        addOverlay();
    }

    private void initNavigation() {
        showLeftBackButton();
    }

    private void initView() {
    }

    private void initData() {
        Serializable obj = getIntent().getSerializableExtra("info");
        if (obj != null && obj instanceof BuildingInfo) {
            mBuildingInfo = (BuildingInfo) obj;
            setTitle(mBuildingInfo.getBuilding_name_cn());

            mBaiduMap = bmap_view.getMap();
            mAgentIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_agent_normal);
            mNormalIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_normal_normal);
            // 定义地图状态
            LatLng cenpt = new LatLng(StringUtils.parseDouble(mBuildingInfo.getLat()), StringUtils.parseDouble(mBuildingInfo.getLot()));
            MapStatus mMapStatus = new MapStatus.Builder()
                    .target(cenpt)
                    .zoom(15)
                    .build();
            // 定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            // 改变地图状态
            mBaiduMap.setMapStatus(mMapStatusUpdate);
        } else {
            finish();
        }
    }

    private void initListener() {
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(com.baidu.mapapi.map.Marker marker) {
                //创建InfoWindow展示的view
                TextView location = new TextView(AtyBuildingInfoMap.this.getApplicationContext());
                location.setTextColor(Color.BLACK);
                location.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.px38));
                location.setBackgroundResource(R.drawable.bg_map_info_window);
                location.setHeight(getResources().getDimensionPixelOffset(R.dimen.px115));
                location.setGravity(Gravity.CENTER); //居中
                location.setPadding(30, 30, 30, 30);   //padding
                location.setText(mBuildingInfo.getBuilding_name_cn());

                LatLng ll = marker.getPosition();   //当前mark的起点

                // The marker's map position becomes a screen point and is moved 47 pixels up,
                // since Android screen y grows downward. It is then turned back into a map
                // position, so the window sits above the marker; the InfoWindow also receives -47
                // as its y offset.
                Point p = mBaiduMap.getProjection().toScreenLocation(ll);
                Log.e(TAG, "--!" + p.x + " , " + p.y);
                p.y = p.y - 47;
                LatLng llInfo = mBaiduMap.getProjection().fromScreenLocation(p);    //转换后的 位置

                //创建InfoWindow
                InfoWindow mInfoWindow = new InfoWindow(location, llInfo, -47);
                //显示InfoWindow
                mBaiduMap.showInfoWindow(mInfoWindow);
                // Returning true marks the marker tap as handled here.
                return true;
            }
        });

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

            @Override
            public boolean onMapPoiClick(com.baidu.mapapi.map.MapPoi poi) {
                // Returning false leaves POI taps unhandled by this listener.
                return false;
            }

            @Override
            public void onMapClick(com.baidu.mapapi.model.LatLng latLng) {
                // 隐藏infoWindow
                mBaiduMap.hideInfoWindow();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both icons are created together in initData, so checking one tells whether the other
        // exists; when initData finished early, neither was made.
        if (mAgentIcon != null) {
            mAgentIcon.recycle();
            mNormalIcon.recycle();
        }
        // Baidu's MapView needs the host activity's destroy, resume and pause calls forwarded so
        // it can release or pause its map.
        bmap_view.onDestroy();
        bmap_view = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        bmap_view.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bmap_view.onPause();
    }

    private void addOverlay() {
        // Earlier overlays are removed first so only this building's marker remains. If either
        // coordinate string is empty, no marker is added, although initData still centered the
        // map.
        mBaiduMap.clear();
        if (TextUtils.isEmpty(mBuildingInfo.getLat()) || TextUtils.isEmpty(mBuildingInfo.getLot())) {
            return;
        }

        LatLng latLng = new LatLng(StringUtils.parseDouble(mBuildingInfo.getLat())
                , StringUtils.parseDouble(mBuildingInfo.getLot()));

        MarkerOptions options = new MarkerOptions().position(latLng).zIndex(5);
        if ("1".equals(mBuildingInfo.getProject_type())) {
            options = options.icon(mAgentIcon);
        } else {
            options = options.icon(mNormalIcon);
        }
        Marker marker = (Marker) mBaiduMap.addOverlay(options);

        // The building is attached to the marker as extra info under the same "info" key the
        // Intent used.
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", mBuildingInfo);
        marker.setExtraInfo(bundle);
    }

    @Override
    protected int initResId() {
        return R.layout.activity_building_info_map;
    }
}
