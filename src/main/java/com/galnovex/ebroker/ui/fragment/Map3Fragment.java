/*
 * Shows a map of property projects and lets the user drill down from area markers to individual
 * building markers. Each request sends the shared hkMapBody query with cityname to DataModule;
 * requestData stores the result in mapInfoList and redraws it through renderAreaMap. At levels
 * below 4, renderAreaMap draws one labelled marker per area; at level 4, or after a keyword
 * search, renderBuildingMap draws one marker per building. The camera listener re-derives the
 * level after each move and refetches when needed. A tap on an area marker looks up the nearest
 * building and moves the camera, while a tap on a building marker highlights it and fills the info
 * panel. The mapLevel, search and marketclick fields coordinate these paths.
 */
package com.galnovex.ebroker.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.VisibleRegion;
import com.galnovex.common.util.ViewHolder;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.config.ConstantConfig;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.HKMapBody;
import com.galnovex.ebroker.data.entity.MapBuild;
import com.galnovex.ebroker.data.entity.PriceType;
import com.galnovex.ebroker.data.event.CitySelectedEvent;
import com.galnovex.ebroker.ui.activity.building.FilterProjectsActivity;
import com.galnovex.ebroker.ui.activity.building.HKBuildingDetail2Activity;
import com.galnovex.ebroker.util.LanguageUtil;
import com.galnovex.ebroker.util.MapsApiUtils;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.galnovex.ebroker.util.task.SafeAsyncTask;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the search icon and as the AMap marker click listener.
 */
@NBSInstrumented
public class Map3Fragment extends BaseFragment implements
        View.OnClickListener, AMap.OnMarkerClickListener {
    /**
     * Camera target used by initLoaction each time the view is reset.
     */
    private LatLng ciyuLatlng;
    private AMap aMap;
    private UiSettings uiSettings;
    private MapView mapView;
    /**
     * Latest list returned by requestData; both render methods read it.
     */
    private List<MapBuild> mapInfoList;
    private RelativeLayout rlPrompt;
    private LinearLayout llPrompt;

    /**
     * Ids of building markers drawn in the current render pass, so renderBuildingMap adds each id
     * once; clearMap empties it before every render.
     */
    public List<String> mapBuildsCache = new ArrayList<>();
    private CommonTabLayout tabLayout;

    /**
     * Building marker currently highlighted; onMarkerClick restores its normal icon before
     * highlighting another.
     */
    public Marker curMarker;
    /**
     * Last clicked marker; doTask in reuestOne resets it to null.
     */
    public Marker curPoint;
    /**
     * Position of the last clicked marker; reuestOne uses it as the lookup centre and falls back
     * to the camera target while it is null.
     */
    public LatLng currLatLng;
    public boolean isMustR = false;
    public TextView app_toolbar_title;
    /**
     * Level category used for requests, where 4 means building level; onCameraChangeFinish
     * compares it with the level derived from zoom.
     */
    private int mapLevel = 2;
    /**
     * Query shared by every request and mutated in many places; a filter result replaces the whole
     * object.
     */
    private HKMapBody hkMapBody = new HKMapBody();
    private View ll_building_info;
    /**
     * Set by a keyword filter result: it forces level 4 in requestData, routes renderAreaMap to
     * building markers and stops the camera listener from refetching. Rendering clears it again.
     */
    public boolean search = false;
    /**
     * True while a nearest-building lookup started by an area-marker tap is pending; onMarkerClick
     * ignores taps until a success or failure path clears it.
     */
    public boolean marketclick = false;
    /**
     * Tab entities: index 0 shows projects with available premises, index 1 shows all projects.
     */
    final ArrayList<CustomTabEntity> result = new ArrayList<>();
    /**
     * City name sent with each list request; only onCreateView and initView assign it.
     */
    private String cityname;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets the default query before the layout inflates. requestData later overwrites saleType
        // and priceUnit on every request.
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        hkMapBody.priceUnit = PriceType.D;
        hkMapBody.saleType = "1";
        hkMapBody.projectType = "2";
        hkMapBody.hasPurposeStock = "y";
        cityname = DataModule.instance().getLocation().getMyCityName();
        View view = inflater.inflate(R.layout.fragment_map2, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view,savedInstanceState);
        mapView = (MapView) view.findViewById(R.id.amap);
        mapView.onCreate(savedInstanceState);
        initView(view);
        initMap();
        initLoaction();
        requestData();

    }

    /**
     * Resets the view to a fixed start: zoom 11, tilt 10, level 2. The query centre is a nearby
     * fixed point, not the camera target itself.
     */
    private void initLoaction() {
        ciyuLatlng = new LatLng(22.3019, 114.083155);//香港
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(ciyuLatlng, 11, 10, 0));
        aMap.moveCamera(cameraUpdate);
        mapLevel = 2;
        hkMapBody.lat = 22.304799;
        hkMapBody.lng = 114.042896;
    }

    private void initView(View view) {
        tabLayout = (CommonTabLayout) view.findViewById(R.id.tab_layout);
        rlPrompt = (RelativeLayout) view.findViewById(R.id.rl_prompt);
        llPrompt = (LinearLayout) view.findViewById(R.id.ll_prompt);
        result.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                    // Localised title: simplified Chinese, then traditional Chinese, otherwise the
                    // string resource.
                    if (LanguageUtil.isCN()) {
                        return "含房源项目";
                    }
                    if (LanguageUtil.isHK()) {
                        return "含房源項目";
                    }
                    return getString(R.string.available_premises);
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        });
        result.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                // English joins the two words with a space and adds a plural "s"; other languages
                // concatenate the words directly.
                if(LanguageUtil.isEngLish()){
                    return getString(R.string.all)+" "+getString(R.string.project) + "s";
                }else{
                    return getString(R.string.all)+ getString(R.string.project);
                }

            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        });
        tabLayout.setTabData(result);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Both tabs reset to level 2 and the start view, then refetch. Tab 0 sends
                // hasPurposeStock "y", and tab 1 sends an empty string. The selected tab also
                // decides the marker style in renderBuildingMap and onMarkerClick.
                if (position == 0) {
                    mapLevel = 2;
                    hkMapBody.hasPurposeStock = "y";
                    initLoaction();
                    requestData();
                }
                if (position == 1) {
                    mapLevel = 2;
                    hkMapBody.hasPurposeStock = "";
                    initLoaction();
                    requestData();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        view.findViewById(R.id.iv_search).setOnClickListener(this);
        app_toolbar_title = (TextView) view.findViewById(R.id.app_toolbar_title);

        ll_building_info = view.findViewById(R.id.ll_building_info2);
        // Panel child views are held in fields so showBuildingInfo can fill them on each marker
        // tap.
        imageView = ViewHolder.get(ll_building_info, R.id.image);
        titleText = ViewHolder.get(ll_building_info, R.id.title_text);
        addressText = ViewHolder.get(ll_building_info, R.id.address_text);
        priceText2 = ViewHolder.get(ll_building_info, R.id.price_text2);
        contentText = ViewHolder.get(ll_building_info, R.id.content_text);

        app_toolbar_title.setText(DataModule.instance().getLocation().getMyCityName()+" "+ getString(R.string.map));


        priceUnit = ViewHolder.get(ll_building_info, R.id.priceUnit);

        // Opens the detail screen for the MapBuild that showBuildingInfo stored as the panel tag.
        // projectType "1" uses actionView1; any other value, including the default "2", uses
        // actionView with dbSource.
        ll_building_info.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                Object tag = ll_building_info.getTag(R.id.common_adapter_data_tag);
                if (tag != null && (tag instanceof MapBuild)) {
                    MapBuild item = (MapBuild) tag;
                    if (item != null) {
                        if("1".equals(hkMapBody.projectType)){
                            startActivity(HKBuildingDetail2Activity.actionView1(getActivity(), item.id,"1"));
                        }else {
                            startActivity(HKBuildingDetail2Activity.actionView(getActivity(), item.id, item.dbSource));
                        }
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        cityname = DataModule.instance().getLocation().getMyCityName();
    }

    /**
     * Emptying the id cache lets renderBuildingMap draw every building again after aMap.clear has
     * removed all markers.
     */
    private void clearMap() {
        if (mapBuildsCache != null) {
            mapBuildsCache.clear();
        }

    }

    TextView titleText;
    TextView addressText;
    TextView priceText2;
    TextView contentText;
    ImageView imageView;

    /**
     * Runs after an area-marker tap: it asks for the building nearest the tapped point at the
     * current level. It then either centres on that building or, when none comes back, only zooms
     * to the level's step.
     */
    private void reuestOne() {
        new SafeAsyncTask<Void, Void, MapBuild>() {
            @Override
            protected void onStart() {
                super.onStart();
                hkMapBody.mapLevel = mapLevel;
                // Uses the tapped marker's position when one is recorded, otherwise the current
                // camera target.
                hkMapBody.lat = currLatLng == null ? aMap.getCameraPosition().target.latitude : currLatLng.latitude;
                hkMapBody.lng = currLatLng == null ? aMap.getCameraPosition().target.longitude : currLatLng.longitude;
            }

            @Override
            protected MapBuild doTask(Void... args) throws Exception {
                if (curPoint != null) {
                    if (curPoint.getObject() != null) {
                        MapBuild m = (MapBuild) curPoint.getObject();
                    }
                }
                // Clearing curPoint means the next tap must record a marker again.
                curPoint = null;
                return DataModule.instance().getHKMapNearestBuilding(hkMapBody);
            }

            @Override
            protected void onSuccess(MapBuild d) {
                super.onSuccess(d);
                if (d == null) {
                    // The step index is clamped to 3: mapLevel 2 uses map_step[2], and 4 or above
                    // uses map_step[3]. Clearing marketclick accepts taps again.
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(MapsApiUtils.map_step[mapLevel < 4 ? mapLevel : 3]));
                    marketclick=false;
                } else {
                    // pointX is used as latitude and pointY as longitude, the same as when markers
                    // are drawn.
                    requestCenter(d.pointX, d.pointY);

                }
                // groupName is cleared after each lookup, on the success path only.
                hkMapBody.groupName = "";
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                marketclick = false;
                // Skips the toast when the fragment is detached or its activity is finishing.
                if (getActivity() == null || getActivity().isFinishing()) return;
                Toaster.show(getActivity(), e, getString(R.string.network_error));
            }
        }.executeOnDefaultThreadPool();

    }

    /**
     * Centres on the found building at the level's clamped zoom step with a 45 degree tilt, then
     * re-enables marker taps.
     */
    private void requestCenter(final double lat,final double lng) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(lat, lng), MapsApiUtils.map_step[mapLevel < 4 ? mapLevel : 3], 45, 0));
        aMap.moveCamera(cameraUpdate);
        marketclick = false;
        Log.i("Retrofit", "requestCenter :"+ "requestCenter");
    }

    /**
     * Shows a progress dialog, fetches markers for hkMapBody and cityname, stores them, and
     * redraws the map.
     */
    private void requestData() {
        Log.i("Retrofit", "requestCenter :"+ "requestData");
        new ProgressDialogTask<Void, Void, List<MapBuild>>(getActivity()) {
            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate( getString(R.string.Being_loaded_in));
            }

            @Override
            protected List<MapBuild> doTask(Void... args) throws Exception {
                // A pending search forces level 4 so keyword results render as individual
                // buildings.
                mapLevel = search ? 4 : mapLevel;
                hkMapBody.mapLevel = mapLevel;
                hkMapBody.saleType = "";
                hkMapBody.priceUnit = null;
                return  DataModule.instance().getHKMapBuilding(hkMapBody,cityname);
            }

            @Override
            protected void onSuccess(List<MapBuild> d) {
                super.onSuccess(d);
                // The id set by an area-marker tap is cleared once a list arrives, so later list
                // requests do not carry it.
                hkMapBody.id = null;
                // An empty or null result shows a hint but still renders, which leaves the map
                // cleared of markers.
                if (d == null || d.size() == 0) {
                    Toaster.show(getActivity(), com.galnovex.ebroker.R.string.empty_list_hint);
                }
                mapInfoList = d;
                renderAreaMap();
                Log.i("currLevel","marketcenter"+marketclick);

            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                Toaster.show(getActivity(), e, getString(R.string.network_error));
            }
        }.executeOnDefaultThreadPool();
    }

    private void initMap() {
        aMap = mapView.getMap();
        aMap.setTrafficEnabled(false);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // The building panel hides as soon as the camera starts moving.
                if (ll_building_info.getVisibility() == View.VISIBLE) {
                    ll_building_info.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                Log.d("CameraPosition", cameraPosition.toString());
                float targetZoom = cameraPosition.zoom;
                // Zoom is mapped to a level category. Level 4 shows rlPrompt; every other level
                // shows llPrompt.
                int currLevel = MapsApiUtils.getInstance().getMaplevels(targetZoom);
                Log.i("currLevel", "marketclick:" + marketclick);
                if (currLevel == 4) {
                    rlPrompt.setVisibility(View.VISIBLE);
                    llPrompt.setVisibility(View.GONE);
                } else {
                    rlPrompt.setVisibility(View.GONE);
                    llPrompt.setVisibility(View.VISIBLE);
                }
                // While a search is pending, camera moves update only the prompt and send no
                // request.
                if (search) return;
                Log.i("Retrofit", "currLevel:" + currLevel + "mapLevel:" + mapLevel);
                // Writes the visible bounds into the query, then the new centre, before any
                // refetch.
                getProjection();
                hkMapBody.lat = cameraPosition.target.latitude;
                hkMapBody.lng = cameraPosition.target.longitude;
                // Refetches when the level changes or on any move at level 4. For example, 2→3
                // refetches, 4→4 refetches, and 3→3 does not.
                boolean isRequest = (mapLevel != currLevel) | (mapLevel == 4 ? true : false);
                if (isRequest) {  //如果地图级别放大到4级或者切换级别则需要重新加载图标
                    mapLevel = currLevel;
                    requestData();
                }
            }
        });
        uiSettings = aMap.getUiSettings();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // The filter screen receives the current query and answers with request code 103, which
        // onActivityResult handles.
        switch (v.getId()) {
            case R.id.iv_search:
                startActivityForResult(FilterProjectsActivity.actionView(getActivity(),hkMapBody),103);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }



    /**
     * Removes all markers and the id cache, then draws either building markers or area markers.
     * Each area marker shows the name and countPro on two lines and carries its MapBuild for taps.
     */
    private void renderAreaMap() {
        aMap.clear();
        clearMap();
        // Building rendering is chosen at level 4 or after a search; search is reset once it has
        // drawn.
        if ((mapLevel == 4 ) | search) {
            renderBuildingMap();
            search = false;
            return;
        }
        if (mapInfoList != null && !mapInfoList.isEmpty()) {
            for (MapBuild mapInfo : mapInfoList) {
                double latitude = mapInfo.pointX;
                double longitude = mapInfo.pointY;
                View infoWindow = View.inflate(getActivity(), R.layout.item_map_marker, null);
                TextView tv = (TextView) infoWindow.findViewById(R.id.tv_marker);
                tv.setText(mapInfo.name + "\n" + mapInfo.countPro);
                MarkerOptions mo = new MarkerOptions();
                mo.position(new LatLng(latitude, longitude));
                Marker marker = aMap.addMarker(mo);
                marker.setObject(mapInfo);
                marker.setIcon(BitmapDescriptorFactory.fromView(infoWindow));
                marker.hideInfoWindow();

            }
        }
        marketclick = false;
    }

    /**
     * Adds one marker per unseen id; for ids A, B, A the second A is skipped. A null list draws
     * nothing.
     */
    private void renderBuildingMap() {
        if (mapInfoList == null) return;
        int size = mapInfoList.size();
        for (int i = 0; i < size; i++) {
            MapBuild mapInfo = mapInfoList.get(i);
            if (mapBuildsCache.contains(mapInfo.id)) continue;
            MarkerOptions markerOptions = new MarkerOptions();
            mapBuildsCache.add(mapInfo.id);
            if (search) {
                if (i == 0) {
                    // Only the first search result moves the camera: centre on it, then zoom to
                    // map_step[3].
                    CameraUpdate update = CameraUpdateFactory.newLatLng(new LatLng(mapInfo.pointX, mapInfo.pointY));
                    aMap.moveCamera(update);
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(MapsApiUtils.map_step[3]));
                    this.search = false;
                }
            }
            // Tab 0 uses a custom view showing the name and stock count, with a purple count
            // background for industrial buildings and red otherwise. Tab 1 uses drawable map_3 for
            // industrial buildings and map_1 otherwise.
            if (tabLayout.getCurrentTab() == 0) {
                View infoWindow = View.inflate(getActivity(), R.layout.hkmap_marker, null);
                TextView tv1 = (TextView) infoWindow.findViewById(R.id.tv_building_name);
                // setElevation exists only from API 21, so older devices skip it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    tv1.setElevation(20);
                }
                TextView tv = (TextView) infoWindow.findViewById(R.id.tv_count);
                tv1.setText(mapInfo.name);
                tv.setText(String.valueOf(mapInfo.stockCount));
                if (mapInfo.industrial) {
                    tv.setBackgroundResource(R.color.map_purple);
                } else {
                    tv.setBackgroundResource(R.color.map_red);
                }
                markerOptions.position(new LatLng(mapInfo.pointX, mapInfo.pointY));
                Marker marker = aMap.addMarker(markerOptions);
                marker.setIcon(BitmapDescriptorFactory.fromView(infoWindow));
                marker.setObject(mapInfo);
                marker.hideInfoWindow();
            } else {
                if (mapInfo.industrial) {
                    markerOptions.position(new LatLng(mapInfo.pointX, mapInfo.pointY)).title(mapInfo.name).
                            icon(BitmapDescriptorFactory.fromResource(R.drawable.map_3));
                } else {
                    markerOptions.position(new LatLng(mapInfo.pointX, mapInfo.pointY)).title(mapInfo.name).
                            icon(BitmapDescriptorFactory.fromResource(R.drawable.map_1));
                }
                Marker marker = aMap.addMarker(markerOptions);
                marker.setObject(mapInfo);
                marker.hideInfoWindow();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The MapView's own lifecycle calls are forwarded from the fragment's matching callbacks.
        mapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        mapView.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only a successful result from the filter screen (code 103) with data is handled.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 103:
                if (data == null) return;
                HKMapBody body = (HKMapBody) data.getSerializableExtra("args");
                hkMapBody = body;
                if(body!=null){
                    // A blank keyword resets the view and refetches by area; any other keyword
                    // forces level 4 and search mode, so the results render as buildings.
                    if (Texts.isTrimmedEmpty(body.keyword)) {
                        initLoaction();
                        search = false;
                        requestData();
                    } else {
                        mapLevel = 4;
                        search = true;
                        requestData();
                    }
                }
                break;
        }
    }

    /**
     * Copies the visible region into the query: west longitude as left, east as right, north
     * latitude as top, south latitude as bottom.
     */
    private void getProjection() {
        Projection projection = aMap.getProjection();
        VisibleRegion visibleRegion = projection.getVisibleRegion();
        LatLng northeast = visibleRegion.latLngBounds.northeast; //右点
        LatLng southwest = visibleRegion.latLngBounds.southwest;  //左点
        hkMapBody.left = southwest.longitude;
        hkMapBody.top = northeast.latitude;
        hkMapBody.right = northeast.longitude;
        hkMapBody.bottom = southwest.latitude;

    }

    TextView priceUnit;

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The tapped marker and its position are recorded before the guards, so reuestOne later
        // uses this position.
        curPoint = marker;
        currLatLng = marker.getPosition();  //中心点
        if (aMap == null) return true;
        // Returning true marks the tap as handled while a nearest-building lookup is still
        // running.
        if (marketclick) return true;
        final MapBuild mapBuild = (MapBuild) marker.getObject();
        // At building level: restore the previous highlight to its normal style, with a white name
        // background on tab 0 or map_3/map_1 on tab 1. Then mark the tapped marker with map_choice
        // or map_2 and fill the info panel.
        if (mapLevel == 4) {
            if (curMarker != null) {
                final MapBuild mapBuild1 = (MapBuild) curMarker.getObject();
                if (tabLayout.getCurrentTab() == 0) {
                    View infoWindow = View.inflate(getActivity(), R.layout.hkmap_marker, null);
                    TextView tv1 = (TextView) infoWindow.findViewById(R.id.tv_building_name);
                    TextView tv = (TextView) infoWindow.findViewById(R.id.tv_count);
                    infoWindow.setElevation(20);
                    tv1.setText(mapBuild1.name);
                    tv.setText(String.valueOf(mapBuild1.stockCount));
                    tv1.setBackgroundResource(R.color.white);
                    curMarker.setIcon(BitmapDescriptorFactory.fromView(infoWindow));
                } else {
                    if (mapBuild1.industrial) {
                        curMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_3));
                    } else {
                        curMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_1));
                    }
                }
            }
            if (tabLayout.getCurrentTab() == 0) {
                View infoWindow = View.inflate(getActivity(), R.layout.hkmap_marker, null);
                TextView tv1 = (TextView) infoWindow.findViewById(R.id.tv_building_name);
                TextView tv = (TextView) infoWindow.findViewById(R.id.tv_count);
                tv1.setText(mapBuild.name);
                tv.setText(String.valueOf(mapBuild.stockCount));
                tv1.setBackgroundResource(R.color.map_choice);
                marker.setIcon(BitmapDescriptorFactory.fromView(infoWindow));
            } else {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_2));
            }
            curMarker = marker;
            // Any error while filling the panel is shown as a toast instead of ending the tap
            // handling.
            try {
                showBuildingInfo(ll_building_info, mapBuild);
            } catch (Exception e) {
                Toaster.show(getActivity(), e.getMessage());
            }
            return true;
        }
        // At area level, the tapped id goes into the query and the nearest-building lookup starts;
        // marketclick blocks further taps until it ends.
        hkMapBody.id = mapBuild.id;
        if (mapLevel < 4) {
            marketclick=true;
            Log.i("currLevel","marketclickbegin"+marketclick);
            reuestOne();
        }
        return true;
    }

    /**
     * Fills the panel for one building. The price shows a range when min and max differ, for
     * example min "10" and max "20" gives "HK$ 10-20". When they are equal, or min is empty, only
     * max is shown.
     */
    private void showBuildingInfo(View ll_building_info, MapBuild building) {
        ll_building_info.setVisibility(View.VISIBLE);
        if (building != null) {
            Picasso.with(getActivity())
                    .load(building.image).placeholder(R.drawable.loading_small)
                    .into(imageView);
            building.name = Texts.isTrimmedEmpty(building.name) ? "" : building.name;
            titleText.setText(building.name);
            addressText.setText(building.address3Cn + " " + building.address4Cn);
            String priceText = null;
            if (building.priceMin != null && !TextUtils.isEmpty(building.priceMin)) {
                if (!building.priceMin.equals(building.priceMax)) {
                    priceText = building.priceMin + "-" + building.priceMax;
                } else {
                    priceText = building.priceMax;
                }
            } else {
                priceText = building.priceMax;
            }
            priceText2.setText("HK$ " + priceText);
            // The unit text comes from the sale type. In HK it is replaced by the area type, for
            // example "GFA" gives "/sf.(GFA)/Mth".
            priceUnit.setText(ConstantConfig.excuteSaleTypeCn(building.saleType, building.cityPriceUnit));
            if (DataModule.instance().isHK()) {
                priceUnit.setText(String.format("/sf.(%s)/Mth", building.areaType));
            }
        }
        // The tag is set even when building is null; the panel click then finds no MapBuild and
        // does nothing.
        ll_building_info.setTag(R.id.common_adapter_data_tag, building);
    }

    @Subscribe
    public void onCitySelected(CitySelectedEvent event) {
        app_toolbar_title.setText(DataModule.instance().getLocation().getMyCityName() + " " + getString(R.string.map));
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }
}
