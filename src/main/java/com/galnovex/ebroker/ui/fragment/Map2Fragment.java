/*
 * Shows buildings from a property query on a Google map hosted in a MapView, with two tabs that
 * switch between projects with available stock and all projects. Once the map is ready, it moves
 * to a fixed start position and fetches markers through DataModule using one shared HKMapBody.
 * Each time the camera settles, the visible bounds and centre are converted from WGS-84 to GCJ-02
 * and written into that body, and a zoom-derived level decides whether to fetch again. Below level
 * 4 the markers are area groups, and clicking one zooms to its nearest building; at level 4 each
 * building has its own marker, and clicking it highlights the marker and fills an info panel that
 * opens a detail screen. A filter screen started with request code 103 can replace the query body
 * or switch to keyword search, while a loader fetches day and month price ranges.
 */
package com.galnovex.ebroker.ui.fragment;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnovex.common.util.ViewHolder;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.config.ConstantConfig;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.CodeMaster;
import com.galnovex.ebroker.data.entity.HKMapBody;
import com.galnovex.ebroker.data.entity.MapBuild;
import com.galnovex.ebroker.data.entity.TypeBody;
import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.data.event.CitySelectedEvent;
import com.galnovex.ebroker.ui.activity.building.FilterProjectsActivity;
import com.galnovex.ebroker.ui.activity.building.HKBuildingDetail2Activity;
import com.galnovex.ebroker.util.LanguageUtil;
import com.galnovex.ebroker.util.LogUtils;
import com.galnovex.ebroker.util.MapsApiUtils;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.galnovex.ebroker.util.task.SafeAsyncTask;
import com.galnovex.ebroker.util.task.ThrowableLoader;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the map, camera, marker and loader callbacks itself, so every listener registered in
 * onMapReady and initMap points back to this fragment and shares its fields.
 */
@SuppressWarnings("Convert2Lambda")
public class Map2Fragment extends BaseFragment implements OnMapReadyCallback, View.OnClickListener, LoaderManager.LoaderCallbacks<List<TypeItem>>,
        GoogleMap.OnCameraMoveStartedListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMapClickListener, GoogleMap.OnMapLoadedCallback,
        GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraIdleListener {

    /**
     * Null until onMapReady stores it; initMap, initLoaction, the renderers and the camera
     * handlers use it on the assumption that it is already set.
     */
    GoogleMap map;
    ImageView imageView;
    TextView titleText;
    TextView addressText;
    TextView priceText2;
    TextView contentText;
    TextView priceUnit;

    public TextView app_toolbar_title;
    /**
     * Marker currently highlighted at level 4; its icon is swapped back when another marker is
     * clicked or the camera starts moving.
     */
    public Marker curMarker;
    private View ll_building_info;
    /**
     * Last clicked marker, recorded on every marker click and set back to null when the
     * nearest-building request runs.
     */
    public Marker curPoint;
    /**
     * Position of the last clicked marker; reuestOne queries around it instead of the camera
     * target, and onMapClick ignores a tap at exactly this point.
     */
    public LatLng currLatLng;
    /**
     * Buildings from the latest successful requestData; the renderers overwrite each entry's
     * pointX/pointY in place with WGS-84 values, pointX being used as latitude and pointY as
     * longitude.
     */
    private List<MapBuild> mapInfoList;
    /**
     * Ids of buildings already drawn at building level, so renderBuildingMap adds each id once;
     * clearMap empties it before every render and when the level changes.
     */
    public List<String> mapBuildsCache = new ArrayList<>();
    /**
     * Zoom bucket from MapsApiUtils.getMaplevels; 2 is the start value, and 4 switches both
     * rendering and marker clicks to one marker per building. Capped at 3, it also indexes
     * map_step for the zoom used in requestCenter.
     */
    private int mapLevel = 2;
    /**
     * Query body shared by every request: the tabs set hasPurposeStock, onCameraIdle writes the
     * bounds and centre, marker clicks set id, and a filter result can replace the whole object.
     */
    private HKMapBody hkMapBody = new HKMapBody();
    /**
     * True after a keyword filter result; requestData then forces level 4, renderBuildingMap
     * centres on the first hit, and a successful fetch resets it.
     */
    public boolean search = false;
    /**
     * Set while a group-marker click waits for its nearest building; while true, further marker
     * clicks are ignored and onCameraIdle skips fetching. Cleared in requestCenter, after area
     * rendering and on request failure.
     */
    public boolean marketclick = false;
    /**
     * Set when renderBuildingMap moves the camera to the first search hit, so the idle event
     * caused by that move does not start another fetch.
     */
    private boolean searchCentred = false;
    private MapView mapView;

    /**
     * Key under which the MapView's own saved state is nested inside the fragment's state bundle.
     */
    String MAPVIEW_BUNDLE_KEY = "MapViewBundleKey";

    /**
     * Tab entries for the tab layout; index 0 limits the query to projects with stock, index 1
     * shows all projects.
     */
    final ArrayList<CustomTabEntity> result = new ArrayList<>();

    /**
     * Visible bounds in WGS-84 degrees, captured in initMap right after the camera moves to the
     * start position.
     */
    private double left, right, top, bottom;

    private UiSettings uiSettings;
    private LatLng ciyuLatlng;

    private CommonTabLayout tabLayout;

    /**
     * Day price ranges from the loader, each with monthValue filled from its codeValue; null until
     * that query returns.
     */
    private List<TypeItem> priceDayTypes;

    /**
     * Month price ranges from the loader; a null here or in priceDayTypes marks the price load as
     * failed.
     */
    private List<TypeItem> priceMonthTypes;
    /**
     * When true, onResume restarts the price loader.
     */
    private boolean priceLoadFailed;
    private RelativeLayout rlPrompt;
    /**
     * City name passed to getHKMapBuilding on every fetch, read from the stored location in
     * onCreateView and again in initView.
     */
    private String cityname;
    private double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
    /**
     * Constants shared by the GCJ-02 conversion methods.
     */
    private double pi = 3.1415926535897932384626;
    private double a = 6378245.0;
    private double ee = 0.00669342162296594323;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Defaults match the first tab: sale type "1", project type "2", and only projects with
        // stock ("y"). onActivityResult rebuilds the same defaults when the filter comes back
        // empty.
        hkMapBody.saleType = "1";
        hkMapBody.projectType = "2";
        hkMapBody.hasPurposeStock = "y";
        cityname = DataModule.instance().getLocation().getMyCityName();
        return inflater.inflate(R.layout.fragment_map2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle mapViewBundle = null;
        // The MapView must receive the nested bundle written in onSaveInstanceState; on first
        // creation it gets null.
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle(MAPVIEW_BUNDLE_KEY);
        }
         mapView = (MapView) view.findViewById(R.id.google_map);

        // MapView needs its lifecycle forwarded by hand: onCreate here, then onStart, onResume,
        // onPause, onStop and onDestroy in the matching fragment callbacks.
        mapView.onCreate(mapViewBundle);
        MapsInitializer.initialize(getContext());
        // The map arrives later in onMapReady, which starts the first fetch, so no map work can
        // run before then.
        mapView.getMapAsync(this);

        initView(view);
        // Loader id 0 loads the price range lists; onResume restarts the same id after a failed
        // load.
        getLoaderManager().initLoader(0, null, this);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reuses a nested bundle if one is already present, otherwise creates and stores it, so
        // the MapView writes into the bundle that onViewCreated reads back.
        Bundle mapViewBundle = outState.getBundle(MAPVIEW_BUNDLE_KEY);
        if (mapViewBundle == null) {
            mapViewBundle = new Bundle();
            outState.putBundle(MAPVIEW_BUNDLE_KEY, mapViewBundle);
        }

        mapView.onSaveInstanceState(mapViewBundle);
    }


    private void initView(View view) {
        rlPrompt = (RelativeLayout) view.findViewById(R.id.rl_prompt);
        tabLayout = (CommonTabLayout) view.findViewById(R.id.tab_layout);
        result.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                // Chinese and Hong Kong locales get a fixed Chinese title; other locales use the
                // string resource.
                if (LanguageUtil.isCN() | LanguageUtil.isHK()) {
                    return "含房源项目";
                } else {
                    return getString(R.string.available_premises);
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
        result.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                // English joins the two words with a space; other languages join them directly.
                if (LanguageUtil.isEngLish()) {
                    return getString(R.string.all) + " " + getString(R.string.project);
                } else {
                    return getString(R.string.all) + getString(R.string.project);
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
                // Both tabs restart at level 2 and differ only in hasPurposeStock: "y" for tab 0,
                // empty for tab 1. The fetch is started before the camera returns to the start
                // position.
                if (position == 0) {
                    mapLevel = 2;
                    hkMapBody.hasPurposeStock = "y";
                    requestData();
                    initLoaction();
                }
                if (position == 1) {
                    mapLevel = 2;
                    hkMapBody.hasPurposeStock = "";
                    requestData();
                    initLoaction();
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        view.findViewById(R.id.iv_search).setOnClickListener(this);

        app_toolbar_title = (TextView) view.findViewById(R.id.app_toolbar_title);
        ll_building_info = view.findViewById(R.id.ll_building_info2);
        imageView = ViewHolder.get(ll_building_info, R.id.image);
        titleText = ViewHolder.get(ll_building_info, R.id.title_text);
        addressText = ViewHolder.get(ll_building_info, R.id.address_text);
        priceText2 = ViewHolder.get(ll_building_info, R.id.price_text2);
        contentText = ViewHolder.get(ll_building_info, R.id.content_text);
        app_toolbar_title.setText(DataModule.instance().getLocation().getMyCityName() + " " + getString(R.string.map));

        priceUnit = ViewHolder.get(ll_building_info, R.id.priceUnit);
        ll_building_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // showBuildingInfo sets this tag and may set it to null, in which case the tap
                // does nothing.
                Object tag = ll_building_info.getTag(R.id.common_adapter_data_tag);
                if (tag != null && tag instanceof MapBuild) {
                    MapBuild build = (MapBuild) tag;
                    // Project type "1" opens the detail screen through actionView1 with a fixed
                    // "1"; any other type passes the building's dbSource.
                    if ("1".equals(hkMapBody.projectType)) {
                        startActivity(HKBuildingDetail2Activity.actionView1(getActivity(), build.id, "1"));
                    } else {
                        startActivity(HKBuildingDetail2Activity.actionView(getActivity(), build.id, build.dbSource));
                    }

                }
            }
        });
        cityname = DataModule.instance().getLocation().getMyCityName();

    }


    private void clearMap() {
        // Only empties the drawn-id cache; markers are removed from the map separately with
        // map.clear().
        if (mapBuildsCache != null) {
            mapBuildsCache.clear();
        }

    }

    public void getGroupName() {
        if (curPoint != null && curPoint.getTag() != null) {
            MapBuild dtzMapBuild = (MapBuild) curPoint.getTag();
        }
    }


    /**
     * Asks for the building nearest to the clicked group marker at the current level, then zooms
     * to it in requestCenter.
     */
    private void reuestOne() {
        new SafeAsyncTask<Void, Void, MapBuild>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            protected MapBuild doTask(Void... params) throws Exception {
                hkMapBody.mapLevel = mapLevel;
                curPoint = null;
                // Queries around the clicked marker's position when known, otherwise around the
                // camera target, converted to GCJ-02 like every query coordinate; the returned
                // array is [lat, lng].
                double[] lndlat = wgs84togcj02(currLatLng == null ? map.getCameraPosition().target.latitude : currLatLng.latitude, currLatLng == null ? map.getCameraPosition().target.longitude : currLatLng.longitude);
                hkMapBody.lat = lndlat[0];
                hkMapBody.lng = lndlat[1];
                return DataModule.instance().getHKMapNearestBuilding(hkMapBody);
            }

            @Override
            protected void onSuccess(MapBuild mapBuilding) {
                super.onSuccess(mapBuilding);

                requestCenter(mapBuilding);

            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                // Clearing the flag here lets marker clicks and camera fetches resume after a
                // failed request.
                marketclick = false;
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                Toaster.show(getActivity(), e, getString(R.string.network_error));

            }
        }.executeOnDefaultThreadPool();
    }

    /**
     * With no building, only zooms at the current centre. Otherwise converts the building's point
     * to WGS-84 and moves there with tilt 45 and bearing 45. The zoom is map_step at index
     * mapLevel capped at 3: level 2 uses map_step[2], and level 4 uses map_step[3].
     */
    private void requestCenter(MapBuild mapBuild) {
        if (mapBuild == null) {
            map.moveCamera(CameraUpdateFactory.zoomTo(MapsApiUtils.map_step[mapLevel < 4 ? mapLevel : 3]));
            marketclick = false;
        } else {
            double[] lndlat = gcj02towgs84(mapBuild.pointX,mapBuild.pointY);
            mapBuild.pointX = lndlat[0];
            mapBuild.pointY = lndlat[1];
            CameraUpdate cameraPosition;
            cameraPosition = CameraUpdateFactory
                    .newCameraPosition(new CameraPosition(new LatLng(mapBuild.pointX, mapBuild.pointY),
                            MapsApiUtils.map_step[mapLevel < 4 ? mapLevel : 3], 45, 45));

            map.moveCamera(cameraPosition);
            marketclick = false;
            Log.i("Retrofit", "requestCenter :requestCenter");
        }

    }

    /**
     * Fetches markers for the current level, bounds and filters behind a progress dialog, then
     * redraws the map through renderAreaMap.
     */
    private void requestData() {

        Log.i("Retrofit", "requestCenter :requestData");
        new ProgressDialogTask<Void, Void, List<MapBuild>>(getActivity()) {
            @Override
            protected void onStart() {
                super.onStart();

                this.showIndeterminate(getString(R.string.Being_loaded_in));
            }

            @Override
            protected List<MapBuild> doTask(Void... params) throws Exception {
                DataModule.instance().getLocation();

                // A keyword search always asks for level 4, so the results come back as individual
                // buildings.
                mapLevel = search == true ? 4 : mapLevel;

                hkMapBody.mapLevel = mapLevel;
                // Sale type and price unit are cleared on every fetch, whatever the filter screen
                // set.
                hkMapBody.saleType = "";
                hkMapBody.priceUnit = null;

                return DataModule.instance().getHKMapBuilding(hkMapBody, cityname);
            }

            @Override
            protected void onSuccess(List<MapBuild> mapBuildings) {
                super.onSuccess(mapBuildings);
                // A null result still replaces mapInfoList, so after the hint is shown the map is
                // cleared and left empty.
                if (mapBuildings == null) {
                    Toaster.show(getActivity(), R.string.empty_list_hint);
                }
                mapInfoList = mapBuildings;
                // The clicked group id scopes only one fetch and is dropped afterwards.
                hkMapBody.id = null;
                renderAreaMap();
                // search is reset only after rendering, because renderBuildingMap reads it to
                // centre on the first hit.
                search = false;
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                Toaster.show(getActivity(), e, getString(R.string.network_error));
            }
        }.executeOnDefaultThreadPool();

    }


    /**
     * Wires every map callback to this fragment, moves to the start position, then records the
     * visible bounds of that view.
     */
    private void initMap() {
        map.setTrafficEnabled(false);
        map.setOnMapLoadedCallback(this);
        map.setOnMapClickListener(this);
        map.setOnMarkerClickListener(this);
        map.setOnCameraIdleListener(this);
        map.setOnCameraMoveStartedListener(this);
        uiSettings = map.getUiSettings();

        initLoaction();

        VisibleRegion visibleRegion = map.getProjection().getVisibleRegion();
        LatLng northeast = visibleRegion.latLngBounds.northeast;
        LatLng southwest = visibleRegion.latLngBounds.southwest;
        left = southwest.longitude;
        top = northeast.latitude;
        right = northeast.longitude;
        bottom = southwest.latitude;
    }

    /**
     * 初始定位
     */
    private void initLoaction() {

        // Moves to a fixed start point at zoom 11, tilt 10 and bearing 0, and resets the level and
        // the query centre to the same point so the next fetch starts from there.
        ciyuLatlng = new LatLng(22.304799, 114.042896);
        CameraUpdate update;
        update = CameraUpdateFactory
                .newCameraPosition(new CameraPosition(ciyuLatlng, 11, 10, 0));

        map.moveCamera(update);

        mapLevel = 2;
        hkMapBody.lat = 22.304798126220703;
        hkMapBody.lng = 114.04289245605469;
    }

    @Override
    public void onClick(View v) {

        // Request code 103 is matched in onActivityResult; the current query body goes to the
        // filter screen.
        if (v.getId() == R.id.iv_search) {
            startActivityForResult(FilterProjectsActivity.actionView(getActivity(), hkMapBody), 103);
        }
    }

    /**
     * Clears all markers and the id cache, then draws either one marker per building (level 4 or
     * search) or one labelled marker per area group showing its name and countPro.
     */
    private void renderAreaMap() {
        if (map != null) {
            map.clear();
        }
        clearMap();


        if (mapLevel == 4 || search) {
            renderBuildingMap();
        } else {
            if (mapInfoList != null && !mapInfoList.isEmpty()) {

                for (MapBuild buildInfo : mapInfoList) {
                    // Coordinates from the server are GCJ-02; they are converted to WGS-84 and
                    // written back into the entry before the marker is placed.
                    double[] lndlat = gcj02towgs84(buildInfo.pointX,buildInfo.pointY);
                    buildInfo.pointX = lndlat[0];
                    buildInfo.pointY = lndlat[1];
                    // The marker layout is inflated and rendered through fromView, because a
                    // marker icon has to be a BitmapDescriptor, not a view.
                    View inflate = View.inflate(getActivity(), R.layout.item_map_marker, null);
                    TextView tv_marker = (TextView) inflate.findViewById(R.id.tv_marker);
                    tv_marker.setText(buildInfo.name + "\n" + buildInfo.countPro);
                    MarkerOptions propertyOptions = new MarkerOptions();
                    LatLng firstPosition = new LatLng(buildInfo.pointX, buildInfo.pointY);
                    propertyOptions.position(firstPosition);
                    Marker marker = map.addMarker(propertyOptions);
                    marker.setTag(buildInfo);
                    marker.setIcon(fromView(inflate));
                    marker.hideInfoWindow();
                }

            }
            // Drawing area markers ends any pending group click.
            marketclick = false;
        }
    }

    /**
     * Renders a view with no parent to a bitmap descriptor at its natural size; returns null for a
     * null view or if any step throws.
     */
    private BitmapDescriptor fromView(View v) {
        if (v == null) {
            return null;
        }

        try {
            int specMode = View.MeasureSpec.UNSPECIFIED;

            // UNSPECIFIED lets the view choose its own width and height from its content, since no
            // parent sizes it.
            v.measure(View.MeasureSpec.makeMeasureSpec(0, specMode), View.MeasureSpec.makeMeasureSpec(0, specMode));

            v.layout(0,0,v.getMeasuredWidth(),v.getMeasuredHeight());
            v.buildDrawingCache();
            Bitmap bitmap = v.getDrawingCache();
            // The descriptor gets a copy, so the drawing-cache bitmap can be recycled and the
            // cache destroyed right after.
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap.copy(bitmap.getConfig(), false));
            if (bitmap != null) {
                bitmap.recycle();
            }
            v.destroyDrawingCache();
            return bitmapDescriptor;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Adds a marker for each building not yet drawn. On the stock tab the marker shows the name
     * and stock count, coloured purple for industrial buildings and red for others; on the
     * all-projects tab it uses a fixed drawable per type.
     */
    private void renderBuildingMap() {

        if (mapInfoList != null) {
            int size = mapInfoList.size();
            for (int i = 0; i < size; i++) {
                MapBuild info = mapInfoList.get(i);
                double[] lndlat = gcj02towgs84(info.pointX,info.pointY);
                info.pointX = lndlat[0];
                info.pointY = lndlat[1];

                // Duplicate ids within one result are drawn once, and the first occurrence wins.
                if (!mapBuildsCache.contains(info.id)) {
                    MarkerOptions propertyOptions = new MarkerOptions();

                    mapBuildsCache.add(info.id);

                    if (search) {
                        // Only the first search result moves the camera, and searchCentred tells
                        // the next onCameraIdle to skip its fetch.
                        if (i == 0) {
                            CameraUpdate cameraPosition = CameraUpdateFactory.newLatLng(new LatLng(info.pointX, info.pointY));
                            searchCentred = true;
                            map.moveCamera(cameraPosition);
                        }

                    }
                    if (tabLayout.getCurrentTab() == 0) {
                        View inflate = View.inflate(getActivity(), R.layout.hkmap_marker, null);
                        TextView name = (TextView) inflate.findViewById(R.id.tv_building_name);
                        TextView count = (TextView) inflate.findViewById(R.id.tv_count);
                        String text = info.name;
                        // Long names are split onto two lines at the middle: a 21-character name
                        // becomes characters 0 to 9, a line break, then characters 10 to 20.
                        if (text.length() >= 20) {
                            text = text.substring(0, text.length() / 2) + "\n" + text.substring(text.length() / 2);
                        }
                        name.setText(text);
                        count.setText(String.valueOf(info.stockCount));
                        if (info.industrial) {
                            count.setBackgroundResource(R.color.map_purple);
                        } else {
                            count.setBackgroundResource(R.color.map_red);
                        }
                        propertyOptions.position(new LatLng(info.pointX, info.pointY));

                        Marker marker = map.addMarker(propertyOptions);
                        marker.setIcon(fromView(inflate));
                        marker.setTag(info);
                        marker.hideInfoWindow();
                    } else {
                        // Without a text badge, industrial buildings use map_3 and others map_1;
                        // onMarkerClick swaps the selected one to map_2.
                        if (info.industrial) {
                            propertyOptions.position(new LatLng(info.pointX, info.pointY)).title(info.name).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_3));
                        } else {
                            propertyOptions.position(new LatLng(info.pointX, info.pointY)).title(info.name).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_1));
                        }

                        Marker marker = map.addMarker(propertyOptions);
                        marker.setTag(info);
                        marker.hideInfoWindow();
                    }
                }
            }
        }
    }

    /**
     * 火星坐标系 (GCJ-02) to 84 Mars Geodetic System ==> World Geodetic System
     *
     * @param lat 纬度
     * @param lon 经度
     */
    private double[] gcj02towgs84(double lat, double lon) {
        // Computes the GCJ-02 offset at the given point and subtracts it, since lat*2 - mgLat
        // equals lat - dLat. Because the offset is evaluated at the shifted point, not the
        // original one, this undoes wgs84togcj02 only approximately.
        double dLat = this.transformlat(lon - 105.0, lat - 35.0);
        double dLon = this.transformlng(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * this.pi;
        double magic = Math.sin(radLat);
        // These steps turn the raw offsets into degrees using the ellipsoid's curvature at this
        // latitude: the meridian radius for latitude, and the prime-vertical radius times cos(lat)
        // for longitude.
        magic = 1 - this.ee * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((this.a * (1 - this.ee)) / (magic * sqrtMagic) * this.pi);
        dLon = (dLon * 180.0) / (this.a / sqrtMagic * Math.cos(radLat) * this.pi);

        double mgLat = lat + dLat;
        double mgLon = lon + dLon;
        return new double[]{lat * 2 - mgLat, lon * 2 - mgLon};

    }

    /**
     * 84 to 火星坐标系 (GCJ-02) World Geodetic System ==> Mars Geodetic System
     * <p/>
     * 地球坐标转换为火星坐标
     *
     * @param lat 纬度
     * @param lon 经度
     */
    private double[] wgs84togcj02(double lat, double lon) {
        // Same offset computation as gcj02towgs84, but the offset is added rather than subtracted;
        // the result is [lat, lng].
        double dLat = this.transformlat(lon - 105.0, lat - 35.0);
        double dLon = this.transformlng(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * this.pi;
        double magic = Math.sin(radLat);
        magic = 1 - this.ee * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((this.a * (1 - this.ee)) / (magic * sqrtMagic) * this.pi);
        dLon = (dLon * 180.0) / (this.a / sqrtMagic * Math.cos(radLat) * this.pi);
        double mglat = lat + dLat;
        double mglng = lon + dLon;
        return new double[]{mglat, mglng};
    }

    /**
     * Raw latitude offset as a polynomial plus sine terms, taken from the position relative to the
     * (105, 35) origin that the callers subtract; both arguments are in degrees.
     */
    private double transformlat(double lng, double lat) {
        double lat_ = -100.0 + 2.0 * lng + 3.0 * lat + 0.2 * lat * lat + 0.1 * lng * lat + 0.2 * Math.sqrt(Math.abs(lng));
        lat_ += (20.0 * Math.sin(6.0 * lng * this.pi) + 20.0 * Math.sin(2.0 * lng * this.pi)) * 2.0 / 3.0;
        lat_ += (20.0 * Math.sin(lat * this.pi) + 40.0 * Math.sin(lat / 3.0 * this.pi)) * 2.0 / 3.0;
        lat_ += (160.0 * Math.sin(lat / 12.0 * this.pi) + 320 * Math.sin(lat * this.pi / 30.0)) * 2.0 / 3.0;
        return lat_;
    }


    /**
     * Longitude counterpart of transformlat with its own coefficients; callers scale its result to
     * degrees.
     */
    private double transformlng(double lng, double lat) {
        double lng_ = 300.0 + lng + 2.0 * lat + 0.1 * lng * lng + 0.1 * lng * lat + 0.1 * Math.sqrt(Math.abs(lng));
        lng_ += (20.0 * Math.sin(6.0 * lng * this.pi) + 20.0 * Math.sin(2.0 * lng * this.pi)) * 2.0 / 3.0;
        lng_ += (20.0 * Math.sin(lng * this.pi) + 40.0 * Math.sin(lng / 3.0 * this.pi)) * 2.0 / 3.0;
        lng_ += (150.0 * Math.sin(lng / 12.0 * this.pi) + 300.0 * Math.sin(lng / 30.0 * this.pi)) * 2.0 / 3.0;
        return lng_;
    }

    private boolean out_of_china(double lng, double lat) {
        return (lng < 72.004 || lng > 137.8347) || ((lat < 0.8293 || lat > 55.8271) || false);
    }



    @Override
    public void onDestroy() {
        // Each lifecycle callback below forwards to the MapView, which does not follow the
        // fragment lifecycle by itself.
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
        mapView.onResume();
        super.onResume();
        // A failed price load is retried once per resume rather than at once.
        if (priceLoadFailed) {
            getLoaderManager().restartLoader(0, null, this);
        }
    }

    @Override
    public void onStop() {


        mapView.onStop();
        super.onStop();
    }


    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public Loader<List<TypeItem>> onCreateLoader(int id, Bundle args) {
        // The loader stores both price lists in fields and returns null, so onLoadFinished judges
        // success from those fields, not from its data argument.
        return new ThrowableLoader<List<TypeItem>>(getActivity(), null) {
            @Override
            public List<TypeItem> loadData() throws Exception {

                TypeBody body = new TypeBody();
                body.type = CodeMaster.PRICE_RANGE_DAY;
                body.displayRange = 1;
                priceDayTypes = DataModule.instance().queryCodeMaster(body);
                for (TypeItem item : priceDayTypes
                        ) {
                    // Each day price gets a derived monthly value from
                    // ConstantConfig.dayToMonthPrice.
                    item.monthValue = ConstantConfig.dayToMonthPrice(item.codeValue);
                }
                body.type = CodeMaster.PRICE_RANGE_MONTH;
                body.displayRange = 1;
                priceMonthTypes = DataModule.instance().queryCodeMaster(body);
                body.type = CodeMaster.PRICE_SALE;
                body.displayRange = 1;

                return null;
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<List<TypeItem>> loader, List<TypeItem> data) {
        // While either price list is still missing, the loader is restarted when the map next
        // resumes, not at once, so a failing load does not run in a loop.
        priceLoadFailed = priceDayTypes == null || priceMonthTypes == null;
    }

    @Override
    public void onLoaderReset(Loader<List<TypeItem>> loader) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results return before anything else runs, including the camera reset at the
        // end.
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == 103) {

            if (data != null) {
                // The filter screen's body replaces the shared one, so the bounds and centre from
                // the old body are gone until the next camera idle writes them again.
                hkMapBody = (HKMapBody) data.getSerializableExtra("args");
                if (hkMapBody != null) {

                    // A non-blank keyword switches to search mode: level 4, centred on the first
                    // hit.
                    if (!Texts.isTrimmedEmpty(hkMapBody.keyword)) {

                        mapLevel = 2;
                        search = true;
                        requestData();

                    } else {

                        // With no district, building type, grade or ownership chosen, the query
                        // resets to the defaults of the current tab and the camera returns to the
                        // start.
                        if (hkMapBody.districts == null && hkMapBody.buildingType == null && hkMapBody.grade == null && hkMapBody.ownerShip == null) {
                            hkMapBody = new HKMapBody();
                            hkMapBody.saleType = "1";
                            hkMapBody.projectType = "2";
                            hkMapBody.hasPurposeStock = tabLayout.getCurrentTab() == 0 ? "y" : "";
                            search = false;
                            mapLevel = 2;
                            initLoaction();

                        }
                        search = false;
                        requestData();
                    }
                }
            }
        }
        // Runs for every OK result, so after any filter result the camera returns to the start
        // point and the level is set back to 2.
        initLoaction();
    }

    /**
     * Always consumes the click by returning true, so the map's default marker behaviour does not
     * run. While a group click is pending, the click is only recorded.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        curPoint = marker;
        currLatLng = marker.getPosition();
        if (map != null) {
            if (marketclick) {

            } else {
                MapBuild dtzMapBuild = (MapBuild) marker.getTag();
                // At level 4 the previous highlight is swapped back, the clicked marker gets the
                // selected look, and the info panel shows its building.
                if (mapLevel == 4) {
                    if (curMarker != null) {

                        MapBuild dtzMapBuild1 = (MapBuild) curMarker.getTag();

                        if (tabLayout.getCurrentTab() == 0) {
                            View inflate = View.inflate(getActivity(), R.layout.hkmap_marker, null);
                            TextView itemview = (TextView) inflate.findViewById(R.id.tv_building_name);
                            TextView count = (TextView) inflate.findViewById(R.id.tv_count);
                            itemview.setText(dtzMapBuild1.name);
                            count.setText(String.valueOf(dtzMapBuild1.stockCount));
                            itemview.setBackgroundResource(R.color.white);
                            curMarker.setIcon(fromView(inflate));
                        } else {
                            if (dtzMapBuild1.industrial) {
                                curMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_3));
                            } else {
                                curMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_1));
                            }
                        }

                    }
                    if (tabLayout.getCurrentTab() == 0) {
                        View inflate = View.inflate(getActivity(), R.layout.hkmap_marker, null);
                        TextView itemview = (TextView) inflate.findViewById(R.id.tv_building_name);
                        TextView count = (TextView) inflate.findViewById(R.id.tv_count);
                        itemview.setText(dtzMapBuild.name);
                        count.setText(String.valueOf(dtzMapBuild.stockCount));
                        // The selected variant differs from the normal badge only in the name
                        // background: map_choice instead of white.
                        itemview.setBackgroundResource(R.color.map_choice);
                        marker.setIcon(fromView(inflate));
                    } else {
                        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_2));
                    }

                    curMarker = marker;
                    try {
                        showBuildingInfo(ll_building_info, dtzMapBuild);
                    } catch (Exception e) {
                        Toaster.show(getActivity(), e.getMessage());
                    }

                } else {
                    // Below level 4, a click on a group marker scopes the next query to that group
                    // and zooms to its nearest building.
                    hkMapBody.id = dtzMapBuild.id;
                    if (mapLevel < 4) {
                        marketclick = true;
                        Log.i("currLevel", "marketclickbegin" + marketclick);
                        reuestOne();
                    }
                }

            }

        }

        return true;

    }

    /**
     * Fills the info panel from a building and stores it as the panel's tag for the click handler;
     * a null building still shows the panel with its earlier content.
     */
    private void showBuildingInfo(View buildingInfo, MapBuild build) {

        ll_building_info.setVisibility(View.VISIBLE);
        if (build != null) {
            Picasso.with(getActivity()).load(build.image).placeholder(R.drawable.loading_small).into(imageView);

            build.name = Texts.isTrimmedEmpty(build.name) ? "" : build.name;
            titleText.setText(build.name);

            addressText.setText(build.address3Cn + " " + build.address4Cn);
            String minPrice = build.priceMin;
            String priceMax = build.priceMax;
            String text;
            // Price text: min "10" and max "20" give "10-20", equal values give "10", and an empty
            // min shows only the max.
            if (minPrice == null || TextUtils.isEmpty(minPrice)) {
                text = priceMax;
            } else {
                text = minPrice.equals(priceMax) ? minPrice : minPrice + "-" + priceMax;
            }

            priceText2.setText("HK$ " + text);
            priceUnit.setText(ConstantConfig.excuteSaleTypeCn(build.saleType, build.cityPriceUnit));
            // For Hong Kong, the unit from ConstantConfig is replaced by a per-square-foot monthly
            // unit built from areaType.
            if (DataModule.instance().isHK()) {
                priceUnit.setText(String.format("/sf.(%s)/Mth", build.areaType));
            }
        }
        ll_building_info.setTag(R.id.common_adapter_data_tag, build);
    }

    /**
     * Otto event sent when a city is selected; only the toolbar title is updated here.
     */
    @Subscribe
    public void onCitySelected(CitySelectedEvent event) {
        app_toolbar_title.setText(DataModule.instance().getLocation().getMyCityName() + " " + getString(R.string.map));
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        // Any camera move drops the highlight, setting that marker's icon to map_1, and hides the
        // info panel.
        if (curMarker != null) {

            curMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_1));
            curMarker = null;
        }
        if (ll_building_info.getVisibility() == View.VISIBLE) {
            ll_building_info.setVisibility(View.GONE);
        }

    }

    @Override
    public void onCameraIdle() {
        // The visible corners and the centre are converted to GCJ-02 before they go into the
        // query. Each array is [lat, lng], so sw[1] is the west edge and ne[0] the north edge.
        VisibleRegion visibleRegion = map.getProjection().getVisibleRegion();
        LatLng northeast = visibleRegion.latLngBounds.northeast;
        LatLng southwest = visibleRegion.latLngBounds.southwest;
        double[] sw = wgs84togcj02(southwest.latitude, southwest.longitude);
        double[] ne = wgs84togcj02(northeast.latitude, northeast.longitude);
        double[] centre = wgs84togcj02(map.getCameraPosition().target.latitude, map.getCameraPosition().target.longitude);
        hkMapBody.left = sw[1];
        hkMapBody.top = ne[0];
        hkMapBody.right = ne[1];
        hkMapBody.bottom = sw[0];
        hkMapBody.lat = centre[0];
        hkMapBody.lng = centre[1];
        float zoom = map.getCameraPosition().zoom;
        int maplevels = MapsApiUtils.getInstance().getMaplevels(zoom);
        Log.i("currLevel", "marketclick:" + marketclick);

        // While a group click is pending, the move came from that click, so only the id cache is
        // cleared and no fetch starts.
        if (marketclick) {
            clearMap();
            return;
        } else if (maplevels == 4) {
            // Level 4 shows the prompt overlay; other levels hide it.
            rlPrompt.setVisibility(View.VISIBLE);
        } else {
            rlPrompt.setVisibility(View.GONE);
        }

        // The idle caused by a search, or by centring on its first hit, is consumed without a
        // fetch; searchCentred is cleared so the next idle behaves normally.
        if (search || searchCentred) {
            searchCentred = false;
            return;
        }
        Log.i("Retrofit", "currLevel:" + maplevels + "mapLevel:" + mapLevel);
        // Fetches when the zoom bucket changes, and on every idle at level 4 so panning among
        // buildings reloads with the new bounds. For example, zooming from a level-2 zoom to a
        // level-3 zoom fetches once, while panning at level 2 fetches nothing.
        if (mapLevel != maplevels | mapLevel == 4) {
            clearMap();
            mapLevel = maplevels;
            requestData();
        }


    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onMapReady(GoogleMap map1) {
        // Runs once the MapView's map is ready; from here the map field is usable, and the first
        // fetch starts.
        map1.getUiSettings().setZoomControlsEnabled(true);
        map1.setOnMarkerClickListener(this);        // 设置marker点击事件监听
        map1.setMaxZoomPreference(17);         // 设置最大缩放级别
        LogUtils.i("onMapReady");
        map = map1;
        initMap();
        requestData();

    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap at exactly the last clicked marker's position is ignored; any other tap hides the
        // info panel.
        if (currLatLng!=null&&currLatLng.equals(latLng)){
            return;
        }
        if (ll_building_info.getVisibility() == View.VISIBLE) {
            ll_building_info.setVisibility(View.GONE);
        }

    }
}
