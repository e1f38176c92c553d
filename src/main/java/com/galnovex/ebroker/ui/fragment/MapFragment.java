/*
 * Shows buildings on an interactive map, filtered by sale type, project type, price range, keyword
 * and city. Every filter popup, camera callback and background task writes into the one shared
 * requestBody, and requestData sends it and redraws markers from the result. Camera moves store
 * the visible bounds and a level derived from zoom, and a level change or any move at level 4
 * triggers a reload. Tapping an area marker runs LoadCenterTopTask to recentre on the nearest
 * building, while tapping a building marker at level 4 fills an info panel that opens a detail
 * screen. The search and marketclick flags keep camera moves made by the code from starting a
 * second reload.
 */
package com.galnovex.ebroker.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.galnovex.common.util.ViewHolder;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.config.ConstantConfig;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.data.entity.CodeMaster;
import com.galnovex.ebroker.data.entity.MapBuild;
import com.galnovex.ebroker.data.entity.PriceType;
import com.galnovex.ebroker.data.entity.ProjectType;
import com.galnovex.ebroker.data.entity.QueryMapBody;
import com.galnovex.ebroker.data.entity.SaleType;
import com.galnovex.ebroker.data.entity.TypeBody;
import com.galnovex.ebroker.data.entity.TypeItem;
import com.galnovex.ebroker.data.event.CitySelectedEvent;
import com.galnovex.ebroker.ui.activity.building.HKBuildingDetailActivity;
import com.galnovex.ebroker.ui.activity.building.ProjectDetailActivity;
import com.galnovex.ebroker.ui.activity.setting.SelectProjectCityActivity;
import com.galnovex.ebroker.ui.view.MapFilterPopupWindow;
import com.galnovex.ebroker.ui.view.MapFilterPricePopupWindow;
import com.galnovex.ebroker.util.MapsApiUtils;
import com.galnovex.ebroker.util.PriceConvert;
import com.galnovex.ebroker.util.Texts;
import com.galnovex.ebroker.util.Toaster;
import com.galnovex.ebroker.util.ViewFinder;
import com.galnovex.ebroker.util.task.ProgressDialogTask;
import com.galnovex.ebroker.util.task.SafeAsyncTask;
import com.galnovex.ebroker.util.task.ThrowableLoader;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings({"ResourceType", "unchecked"})
public class MapFragment extends BaseFragment
        implements View.OnClickListener, LoaderManager.LoaderCallbacks<List<TypeItem>>, TencentMap.OnMapLoadedCallback,
        MapsApiUtils.GoogleApiCallBack, TencentMap.OnMarkerClickListener, TencentMap.OnMapClickListener {

    // Request code sent with the city picker intent; onActivityResult acts only when it comes back
    // with RESULT_OK.
    public static final int REQUEST_SELECT_CITY = 0x111;

    public TextView app_toolbar_title;
    private View lySelectLoc;
    private TextView tvLocation;
    private EditText edtSearch;
    private TextView tvSearch;

    private LinearLayout tabLayout;

    private TextView saleTypeText;
    private TextView projectTypeText;
    private TextView priceText;

    private Toolbar toolbar;

    private View ll_building_info;

    ImageView imageView;
    TextView titleText;
    TextView priceText2;
    TextView contentText;
    TextView priceUnit;
    TextView addressText;

    // Ids of building markers drawn by renderBuildingMap, used to skip repeats. clearMap empties
    // it whenever filters change or the map is redrawn.
    public List<String> mapBuildsCache = new ArrayList<String>();

    private LayoutInflater inflater;

    // Filled by the loader's loadData as a side effect, each entry also given a monthValue. It
    // stays null until that load has run.
    private List<TypeItem> priceDayTypes;
    private List<TypeItem> priceMonthTypes;
    private List<TypeItem> priceSaleTypes;
    // Two fixed entries, RENT and SALE, built in onCreateView and rebuilt on a city change.
    private List<TypeItem> saleTypes;

    private List<TypeItem> projectTypes;

    private MapFilterPopupWindow salePopupWindow;
    private MapFilterPopupWindow proPopupWindow;
    private MapFilterPricePopupWindow pricePopupWindow;

    private Dialog searchDialog;

    private String cityname;

    //经纬度列表
    private List<MapBuild> mapInfoList;
    // Building marker currently highlighted with map_2 at level 4. It goes back to map_1 when the
    // camera starts moving or another building is tapped.
    public Marker curMarker;
    // Marker last tapped. LoadCenterTopTask reads its MapBuild tag as the lookup centre and then
    // clears it.
    public Marker curPoint;
    // Position of the last tapped marker. onMapClick ignores a click at exactly this point so the
    // info panel isn't hidden by the same tap.
    public LatLng currLatLng;
    private TextureMapView mapView;
    private TencentMap tencentMap;
    private UiSettings uiSettings;
    public boolean isMustR = false;
    // Level whose data is on screen. 4 means single buildings and lower values mean area markers.
    // It is compared with the level derived from zoom to decide reloads, starts at 1 and is set to
    // 2 by the city callback.
    private int mapLevel = 1;
    // The single query shared by every request. Filters, visible bounds, level and lookup centre
    // are all written here, so each request carries the latest values. doTask methods also write
    // mapLevel, lat and lng into it.
    private final QueryMapBody requestBody = new QueryMapBody();
    private boolean areaShowing;
    private boolean buildingShowing;
    private Integer areaId;
    /**
     * 地图搜索
     */
    public boolean search = false;
    /**
     * 地图聚合点击
     */
    public boolean marketclick = false;
    /**
     * 定位到的城市经纬度
     */
    private LatLng ciyuLatlng;

    // Sets the default filters before any request is made: RENT sale type, AGENT_PROJECT project
    // type and the daily price unit. It then inflates the layout and takes the map object from its
    // TextureMapView.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        saleTypes = new ArrayList<TypeItem>();

        TypeItem item = new TypeItem();

        item.id = SaleType.RENT.getId();
        item.codeValue = SaleType.RENT.textValue();
        requestBody.saleType = item.id;
        saleTypes.add(item);

        TypeItem item2 = new TypeItem();
        item2.id = SaleType.SALE.getId();
        item2.codeValue = SaleType.SALE.textValue();
        saleTypes.add(item2);

        projectTypes = new ArrayList<TypeItem>();

        TypeItem item1 = new TypeItem();
        item1.id = ProjectType.AGENT_PROJECT.getId();
        item1.codeValue = ProjectType.AGENT_PROJECT.toString();
        projectTypes.add(item1);
        requestBody.projectType = item1.id;

        TypeItem item3 = new TypeItem();
        item3.id = ProjectType.BUSINESS_BUILDING.getId();
        item3.codeValue = ProjectType.BUSINESS_BUILDING.toString();
        projectTypes.add(item3);

        requestBody.priceUnit = PriceType.D;

        // City name sent with every building request and used by the city location lookup in
        // onViewCreated.
        cityname = DataModule.instance().getLocation().getMyCityName();

        // Kept so initView can inflate the search dialog's own layout.
        this.inflater = inflater;

        View view = inflater.inflate(R.layout.fragment_map, container, false);
        mapView = (TextureMapView) view.findViewById(R.id.tencent_map);
        if (tencentMap == null) {
            tencentMap = mapView.getMap();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters here. initView must bind ll_building_info before initMap's camera listener
        // can touch it, and initMap sets the listeners before the city lookup moves the camera.
        // The lookup reports through callBackCityLng, which makes the first data request, while
        // loader 0 fetches the price lists alongside.
        super.onViewCreated(view, savedInstanceState);


        initView(view);
        initMap();
        MapsApiUtils.getInstance().getMapLoaction(getActivity(), cityname, this);
        getLoaderManager().initLoader(0, null, this);
    }

    // Binds the filter tabs, toolbar title, building info panel and city selector. It builds the
    // search dialog once, and every tap on iv_search shows that same dialog again.
    private void initView(View view) {
        tabLayout = ViewFinder.findView(view, R.id.tab_layout);

        View lySaleType = view.findViewById(R.id.layout_sale_type);
        View lyProject = view.findViewById(R.id.layout_project_type);
        View lyPrice = view.findViewById(R.id.layout_price);

        lySaleType.setOnClickListener(this);
        lyProject.setOnClickListener(this);
        lyPrice.setOnClickListener(this);

        saleTypeText = ViewFinder.findView(view, R.id.sale_type_text);
        projectTypeText = ViewFinder.findView(view, R.id.project_type_text);
        priceText = ViewFinder.findView(view, R.id.price_text);

        view.findViewById(R.id.iv_search).setOnClickListener(this);

        toolbar = (Toolbar) view.findViewById(R.id.app_toolbar);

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
            public void onClick(View v) {
                // Set by showBuildingInfo to the MapBuild on display. It is null until a building
                // marker has been tapped, and then the panel does nothing.
                Object data = ll_building_info.getTag(R.id.common_adapter_data_tag);
                if (data != null && data instanceof MapBuild) {
                    MapBuild build = (MapBuild) data;
                    if (build != null) {
                        // projectType "2" opens the building detail screen with id and dbSource.
                        // Any other value opens the project detail screen with only the id.
                        if (build.projectType.equals("2")) {
                            MapFragment.this.startActivity(HKBuildingDetailActivity.actionView(getActivity(),
                                    build.id,
                                    build.dbSource));
                        } else {
                            MapFragment.this.startActivity(ProjectDetailActivity.actionView(getActivity(), build
                                    .id));
                        }
                    }
                }
            }
        });


        /**
         * 切换城市
         */
        lySelectLoc = view.findViewById(R.id.location_ly);
        tvLocation = (TextView) view.findViewById(R.id.location_change);
        // Drawable alpha runs from 0 to 255, so 190 leaves the selector background partly
        // see-through.
        lySelectLoc.getBackground().setAlpha(190);
        lySelectLoc.setOnClickListener(this);
        tvLocation.setText(DataModule.instance().getLocation().getMyCityName());
        cityname = DataModule.instance().getLocation().getMyCityName();

        View customView = inflater.inflate(R.layout.map_search_dialog, null);
        edtSearch = (EditText) customView.findViewById(R.id.edt_search);
        tvSearch = (TextView) customView.findViewById(R.id.tv_search);
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Acts only for non-empty text with the IME search action. Setting search makes
                // requestData load level 4 and makes the camera-finish callback skip the reload
                // the zoom below would cause. Returning false leaves the default editor handling
                // in place.
                if (edtSearch.getText().toString().length() > 0 && actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search = true;
                    requestBody.keyWord = edtSearch.getText().toString();
                    requestData();
                    // Zooms one step past map_step[3] and sets mapLevel to 4 so level tracking
                    // matches the building view that search shows.
                    CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(MapsApiUtils.map_step[3] + 1);
                    tencentMap.moveCamera(cameraUpdate);
                    mapLevel = 4;
                    searchDialog.dismiss();
                }
                return false;
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button clears the keyword text and closes the dialog without any
                // request.
                edtSearch.setText("");
                searchDialog.dismiss();
            }
        });
        searchDialog = new Dialog(getActivity(), R.style.mapSearchDialog);
        searchDialog.setContentView(customView);
        Window window = searchDialog.getWindow();
        // 对话框显示在顶部
        window.setGravity(Gravity.TOP);
        Display d = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        android.view.WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) (d.getWidth() * 1.0); // 宽度设置为屏幕宽度

        window.setAttributes(lp);
        edtSearch = (EditText) customView.findViewById(R.id.edt_search);
    }


    // Used after an area marker tap. It asks the server for the building nearest the tapped area
    // at the current level and recentres on it through requestCenter, reporting failures through
    // onException.
    class LoadCenterTopTask extends SafeAsyncTask<Void, Void, MapBuild> {

        @Override
        protected void onStart() {
            super.onStart();
        }

        @Override
        protected MapBuild doTask(Void... params) throws Exception {
            DataModule.instance().getLocation();
            requestBody.mapLevel = mapLevel;

            // The camera centre is the fallback. A tapped marker's MapBuild point wins, with
            // pointX used as latitude and pointY as longitude, as everywhere in this class.
            LatLng target = tencentMap.getCameraPosition().target;
            if (curPoint != null && curPoint.getTag() != null) {
                MapBuild map = (MapBuild) curPoint.getTag();
                target = new LatLng(map.pointX, map.pointY);
            }
            // Cleared so a later lookup never reuses an old tap.
            curPoint = null;
            // The nearest building is looked up around the tapped area, or the current camera
            // centre if no area is known, at the current level.
            requestBody.lat = target.latitude;
            requestBody.lng = target.longitude;

            return DataModule.instance().getMapNearestBuilding(requestBody);
        }

        @Override
        protected void onSuccess(MapBuild mapBuilds) {
            super.onSuccess(mapBuilds);
            requestCenter(mapBuilds);
            // Only the success path resets groupName to empty.
            requestBody.groupName = "";
        }

        @Override
        protected void onException(Exception e) {
            super.onException(e);
            // Clearing the flag on failure lets marker taps and camera reloads work again.
            marketclick = false;
            Toaster.show(getActivity(), e, getString(R.string.network_error));
        }

    }


    // Empties only the drawn-id cache. Map overlays stay until renderAreaMap calls
    // clearAllOverlays.
    private void clearMap() {
        if (mapBuildsCache != null) {
            mapBuildsCache.clear();
        }
    }


    private void reuestOne() {

        // Starts the nearest-building lookup on the default pool.
        new LoadCenterTopTask().executeOnDefaultThreadPool();

    }


    private void requestCenter(MapBuild map) {

        // With no nearest building, only the zoom changes to the step for the current level. The
        // index mapLevel < 4 ? mapLevel : 3 stays at or below 3, so level 2 uses map_step[2] and
        // level 4 uses map_step[3]. Both branches end the cluster-tap state.
        if (map == null) {
            tencentMap.moveCamera(CameraUpdateFactory.zoomTo(MapsApiUtils.map_step[mapLevel < 4 ? mapLevel : 3]));
            /**
             * 地图状态未处于点击聚合时
             */
            marketclick = false;
        } else {
            // Centres on the found building at the current level's zoom step, with the two
            // remaining camera angles set to 45.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(map
                    .pointX, map.pointY), MapsApiUtils.map_step[mapLevel < 4 ? mapLevel : 3], 45, 45));
            tencentMap.moveCamera(cameraUpdate);
            marketclick = false;
            Log.i("Retrofit", "requestCenter :" + "requestCenter");

        }

    }


    /**
     * 请求数据
     */
    private void requestData() {

        // Shows a progress dialog, fetches buildings for requestBody and cityname, and redraws. A
        // null or empty result shows a toast and leaves the old mapInfoList and markers in place.
        Log.i("Retrofit", "requestCenter :" + "requestData");

        new ProgressDialogTask<Void, Void, List<MapBuild>>(
                getActivity()) {

            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(getString(R.string.Being_loaded_in));
            }

            @Override
            protected List<MapBuild> doTask(Void... params) throws Exception {
                DataModule.instance().getLocation();
                // While search is set, level 4 is forced so keyword results come back as single
                // buildings.
                mapLevel = search ? 4 : mapLevel;
                requestBody.mapLevel = mapLevel;
                return DataModule.instance().getMapBuilding(requestBody, cityname);
            }

            @Override
            protected void onSuccess(List<MapBuild> mapInfoList1) {
                super.onSuccess(mapInfoList1);
                // mapInfoList is replaced only on a non-empty result, so a later redraw still has
                // the last good list.
                if (mapInfoList1 != null && mapInfoList1.size() != 0) {
                    mapInfoList = mapInfoList1;
                    renderAreaMap();
                    Log.i("currLevel", "marketcenter" + marketclick);

                } else {
                    Toaster.show(getActivity(), R.string.empty_list_hint);
                }

            }


            @Override
            protected void onException(Exception e) {
                super.onException(e);
                Toaster.show(getActivity(), e, getString(R.string.network_error));
            }

        }.executeOnDefaultThreadPool();
    }

    /**
     * 初始化地图设置
     */
    private void initMap() {
        tencentMap.setMapType(1000);
        tencentMap.setTrafficEnabled(false);
        // Registers this fragment for map-loaded, marker-click and map-click events, and the
        // camera listener below drives reloads.
        tencentMap.addOnMapLoadedCallback(this);
        tencentMap.setOnMarkerClickListener(this);
        tencentMap.setOnMapClickListener(this);
        uiSettings = tencentMap.getUiSettings();
        uiSettings.setScaleViewEnabled(true);
        uiSettings.setScaleViewPosition(0);
        tencentMap.setOnCameraChangeListener(new TencentMap.OnCameraChangeListener() {

            @Override
            public void onCameraChange(CameraPosition position) {
                // Any camera movement removes the building highlight and hides the info panel,
                // since they describe a spot that may be leaving the view.
                if (curMarker != null) {
                    curMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_1));
                    curMarker = null;
                }
                if (ll_building_info.getVisibility() == View.VISIBLE) {
                    ll_building_info.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCameraChangeFinished(CameraPosition position) {
                Log.d("CameraPosition", position.toString());
                // Copies the visible bounds into requestBody with the right edge widened by 0.02
                // degrees of longitude. For example, a northeast longitude of 114.10 gives right =
                // 114.12.
                VisibleRegion visibleRegion = tencentMap.getProjection().getVisibleRegion();
                LatLng northeast = visibleRegion.latLngBounds.northeast;
                LatLng southwest = visibleRegion.latLngBounds.southwest;
                requestBody.left = southwest.longitude;
                requestBody.top = northeast.latitude;
                requestBody.right = northeast.longitude + .02;
                requestBody.bottom = southwest.latitude;
                float zoom = position.zoom;
                // Level derived from the new zoom by MapsApiUtils, compared below with the level
                // on screen.
                int currLevel = MapsApiUtils.getInstance().getMaplevels(zoom);
                Log.i("currLevel", "marketclick:" + marketclick);

                // During a cluster tap the move comes from requestCenter, so only the id cache is
                // cleared and no reload is started.
                if (marketclick) {
                    clearMap();
                    return;
                }
                // A keyword search has already sent its own request, so the zoom it causes must
                // not start another.
                if (search) {
                    return;
                }
                Log.i("Retrofit", "currLevel:" + currLevel + "mapLevel:" + mapLevel);

                // The single | evaluates both sides but gives the same result as ||. It reloads
                // when the level changed, and on every move at level 4 because buildings depend on
                // the visible bounds. For example, level 2 staying at 2 keeps the area markers,
                // while panning at level 4 reloads each time.
                if (mapLevel != currLevel | mapLevel == 4) {
                    mapLevel = currLevel;
                    requestData();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Handles the three filter tabs, the search icon and the city selector, all registered in
        // initView.
        switch (v.getId()) {

            case R.id.layout_sale_type:
                showSalePop();
                break;
            case R.id.layout_project_type:
                showProPop();
                break;
            case R.id.layout_price:
                showPricePop();
                break;
            case R.id.iv_search:
                searchDialog.show();
                break;
            case R.id.location_ly:
                startActivityForResult(SelectProjectCityActivity.actionView(getActivity()), MapFragment
                        .REQUEST_SELECT_CITY);
                break;
            case R.id.tv_search:
                isMustR = true;
                tencentMap.moveCamera(CameraUpdateFactory.zoomTo(MapsApiUtils.map_step[3]));
                mapLevel = 4;
                searchDialog.dismiss();
                break;
        }
    }

    // The popup and its listener are created once, and on each open the items are refreshed with
    // the current tab text as the selection.
    private void showSalePop() {
        if (salePopupWindow == null) {
            salePopupWindow = new MapFilterPopupWindow(getActivity());

            salePopupWindow.setResultListener(new MapFilterPopupWindow.ResultListener() {

                @Override
                public void onResult(TypeItem selected) {
                    // When the chosen sale type's id isn't the current one, the price filter is
                    // reset to none, since rent and sale use different price lists.
                    if (requestBody.saleType != selected.id) {
                        priceText.setText(getString(R.string.no_price));
                        requestBody.priceMax = "";
                        requestBody.priceMin = "";
                    }
                    saleTypeText.setText(selected.codeValue);
                    requestBody.saleType = selected.id;
                    requestData();
                }

            });
        }
        salePopupWindow.setItems(saleTypes, saleTypeText.getText().toString());

        int[] loc = new int[2];
        tabLayout.getLocationOnScreen(loc);
        salePopupWindow.showAsDropDown(tabLayout, 0, 0);
    }


    // Same pattern as showSalePop. A new project type also empties the drawn-id cache before
    // reloading.
    private void showProPop() {
        if (proPopupWindow == null) {
            proPopupWindow = new MapFilterPopupWindow(getActivity());

            proPopupWindow.setResultListener(new MapFilterPopupWindow.ResultListener() {

                @Override
                public void onResult(TypeItem selected) {
                    clearMap();
                    projectTypeText.setText(selected.codeValue);
                    requestBody.projectType = selected.id;
                    isMustR = true;
                    requestData();
                }

            });
        }
        proPopupWindow.setItems(projectTypes, projectTypeText.getText().toString());

        int[] loc = new int[2];
        tabLayout.getLocationOnScreen(loc);
        proPopupWindow.showAsDropDown(tabLayout, 0, 0);
    }

    private void showPricePop() {
        if (pricePopupWindow == null) {
            pricePopupWindow = new MapFilterPricePopupWindow(getActivity());
        }
        // Any sale type other than the RENT id is treated as SALE. The popup gets the day list for
        // rent and the sale list for sale.
        SaleType saleType = SaleType.RENT.getId().equals(requestBody.saleType) ? SaleType.RENT : SaleType.SALE;
        pricePopupWindow.setItems(saleType, priceDayTypes, priceSaleTypes, priceText.getText().toString());


        // A new result listener is set on every open, replacing the previous one.
        pricePopupWindow.setResultListener(new MapFilterPricePopupWindow.ResultListener() {
            @Override
            public void onResult(TypeItem selected) {
                clearMap();
                // An item with a null id keeps the current price unit and shows only its text. A
                // month-range item switches to the monthly unit, and any other item uses the daily
                // unit.
                if (selected.id != null) {
                    if (selected.type == CodeMaster.PRICE_RANGE_MONTH) {
                        requestBody.priceUnit = PriceType.M;
                    } else {
                        requestBody.priceUnit = PriceType.D;
                    }
                }

                if (SaleType.SALE.getId().equals(requestBody.saleType)) {
                    if (selected.id != null) {
                        priceText.setText(String.format("%s%s", selected.codeValue,
                                requestBody.priceUnit.priceUnitForSale()));
                    } else {
                        priceText.setText(selected.codeValue);
                    }
                } else {
                    if (selected.id != null) {
                        // The rent label shows the day price with the daily unit, followed in
                        // brackets by the derived monthValue with the monthly unit.
                        priceText.setText(String.format("%s%s(%s%s)", selected.codeValue, PriceType.D.priceUnitForRent
                                (), selected.monthValue, PriceType.M.priceUnitForRent()));
                    } else {
                        priceText.setText(selected.codeValue);
                    }
                }

                // Turns the chosen range text into min and max strings at index 0 and 1, which the
                // next request sends.
                String[] prices = PriceConvert.convertStr2Params(selected.codeValue);
                requestBody.priceMin = prices[0];
                requestBody.priceMax = prices[1];
                isMustR = true;
                requestData();
            }
        });

        int[] loc = new int[2];
        tabLayout.getLocationOnScreen(loc);
        pricePopupWindow.showAsDropDown(tabLayout, 0, 0);
    }

    // Removes every overlay and redraws from mapInfoList. Below level 4 with no search, it draws
    // one area marker per entry, shown as a rendered view with name and count. Otherwise
    // renderBuildingMap draws single buildings, and the search flag is reset afterwards.
    private void renderAreaMap() {
        clearMap();
        this.tencentMap.clearAllOverlays();

        if (this.mapLevel != 4 && !search) {
            if (mapInfoList != null && !mapInfoList.isEmpty()) {
                Iterator<MapBuild> firstIterator = this.mapInfoList.iterator();
                if (firstIterator.hasNext()) {
                    MapBuild first = firstIterator.next();
                    double firstX = first.pointX;
                    double firstY = first.pointY;
                }

                Iterator<MapBuild> buildIterator = this.mapInfoList.iterator();

                while (buildIterator.hasNext()) {
                    MapBuild build = buildIterator.next();

                    double y = build.pointY;
                    double x = build.pointX;
                    View v = View.inflate(getActivity(), R.layout.item_map_marker, null);
                    TextView textView = (TextView) v.findViewById(R.id.tv_marker);

                    // Names longer than 4 characters are cut to their first 3 plus "..". A
                    // 6-character name shows 3 characters, while a 4-character name is kept whole.
                    String title = build.name != null && build.name.length() > 4 ? build.name.substring(0, 3) + ".." :
                            build.name;
                    textView.setText(title + "\n" + build.countPro);
                    MarkerOptions options = new MarkerOptions();
                    // Below level 2, every marker is placed at the city point from
                    // callBackCityLng. From level 2 on, each marker uses its own point and has its
                    // count as title.
                    if (mapLevel < 2) {
                        options = options.position(ciyuLatlng);
                        options.icon(BitmapDescriptorFactory.defaultMarker());
                        AnimationUtils.loadAnimation(getActivity(), R.anim.push_top_in);


                    } else {

                        options = options.position(new LatLng(x, y)).title(String.valueOf(build.countPro));

                    }
                    final Marker marker = tencentMap.addMarker(options);
                    marker.setTag(build);
                    // The icon rendered from the marker view replaces any icon set in the options
                    // above.
                    marker.setIcon(BitmapDescriptorFactory.fromView(v));
                    marker.hideInfoWindow();


                }

            }
            // Drawing area markers ends any pending cluster-tap state.
            marketclick = false;
            if (search) {
                search = false;
            }
        } else {
            renderBuildingMap();
            search = false;
        }
    }


    // Draws one marker per building, skipping only repeated ids.
    private void renderBuildingMap() {
        // No overlays are removed here. renderAreaMap's clearAllOverlays runs before this is
        // called.
        clearMap();
        if (mapInfoList != null) {
            for (int i = 0, len = mapInfoList.size(); i < len; i++) {
                MapBuild info = mapInfoList.get(i);

                // mapBuildsCache holds the ids already drawn. It is cleared just above, so only a
                // repeated id within this list is skipped, and only that one entry, not the rest
                // of the loop.
                if (mapBuildsCache.contains(info.id)) {
                    continue;
                } else {
                    final MarkerOptions option = new MarkerOptions();
                    mapBuildsCache.add(info.id);
                    // In a search, the camera centres on the first result. The cache is empty at
                    // that point, so entry 0 is never skipped.
                    if (search && i == 0) {
                        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(new LatLng(mapInfoList.get(i).pointX,
                                mapInfoList.get(i).pointY));
                        tencentMap.moveCamera(cameraUpdate);
                    }
                    option.position(new LatLng(info.pointX, info.pointY))
                            .title(info.name)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_1));

                    AnimationUtils.loadAnimation(getActivity(), R.anim.push_top_in);
                    final Marker marker = tencentMap.addMarker(option);
                    // The MapBuild tag is what onMarkerClick and LoadCenterTopTask read back from
                    // the marker.
                    marker.setTag(info);
                    marker.hideInfoWindow();
                }
            }
        }
    }

    /**
     * Return a Bitmap representation of the given view.
     *
     * @param view - The view to create the bitmap from.
     */
    public static Bitmap convertViewToBitmap(View view) {
        // UNSPECIFIED measure specs let the view take its natural size, which is then laid out at
        // the origin before its drawing cache is built and returned.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }


    @Override
    public void onStart() {
        super.onStart();
        // The map view needs the fragment's lifecycle forwarded to it. This and the overrides
        // below do only that, plus the cleanup in onDestroy.
        mapView.onStart();
    }

    @Override
    public void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The loaded callback is removed before the map view is destroyed.
        tencentMap.removeOnMapLoadedCallback(this);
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
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public Loader<List<TypeItem>> onCreateLoader(int id, Bundle args) {
        // loadData fills the day, month and sale price lists as side effects and returns null. It
        // reuses one TypeBody, changing only the type between queries.
        return new ThrowableLoader<List<TypeItem>>(getActivity(), null) {

            @Override
            public List<TypeItem> loadData() throws Exception {
                TypeBody body = new TypeBody();
                body.type = CodeMaster.PRICE_RANGE_DAY;
                body.displayRange = 1;
                priceDayTypes = DataModule.instance().queryCodeMaster(body);

                for (TypeItem item : priceDayTypes) {
                    // Each day range also gets a monthly equivalent, which the rent price label
                    // shows.
                    item.monthValue = ConstantConfig.dayToMonthPrice(item.codeValue);
                }

                body.type = CodeMaster.PRICE_RANGE_MONTH;
                body.displayRange = 1;
                priceMonthTypes = DataModule.instance().queryCodeMaster(body);

                body.type = CodeMaster.PRICE_SALE;
                body.displayRange = 1;
                priceSaleTypes = DataModule.instance().queryCodeMaster(body);

                return null;
            }

        };
    }

    @Override
    public void onLoadFinished(Loader<List<TypeItem>> loader, List<TypeItem> all) {
        // If the day or month list is still null, the loader is started again. The sale list is
        // not checked here.
        if (priceDayTypes == null || priceMonthTypes == null) {
            getLoaderManager().restartLoader(0, null, this);
        }
    }

    @Override
    public void onLoaderReset(Loader<List<TypeItem>> loader) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A new city resets every filter and its tab label to the defaults, stores the city name
        // for requests and reloads.
        if (requestCode == REQUEST_SELECT_CITY && resultCode == Activity.RESULT_OK) {
            TypeItem city = (TypeItem) data.getSerializableExtra("city");
            tvLocation.setText(city.codeName);
            saleTypes = new ArrayList<TypeItem>();
            TypeItem item = new TypeItem();

            item.id = SaleType.RENT.getId();
            item.codeValue = SaleType.RENT.textValue();
            requestBody.saleType = item.id;
            saleTypes.add(item);

            TypeItem item2 = new TypeItem();
            item2.id = SaleType.SALE.getId();
            item2.codeValue = SaleType.SALE.textValue();
            saleTypes.add(item2);

            projectTypes = new ArrayList<TypeItem>();

            TypeItem item1 = new TypeItem();
            item1.id = ProjectType.AGENT_PROJECT.getId();
            item1.codeValue = ProjectType.AGENT_PROJECT.toString();
            projectTypes.add(item1);
            requestBody.projectType = item1.id;

            TypeItem item3 = new TypeItem();
            item3.id = ProjectType.BUSINESS_BUILDING.getId();
            item3.codeValue = ProjectType.BUSINESS_BUILDING.toString();
            projectTypes.add(item3);

            requestBody.priceUnit = PriceType.D;

            cityname = city.codeName;
            saleTypeText.setText(R.string.rent);
            projectTypeText.setText(getString(R.string.agent_building_title));
            priceText.setText(getString(R.string.no_price));

            requestBody.projectType = "1";
            requestBody.priceMax = null;
            requestBody.priceMin = null;
            requestBody.saleType = "1";
            isMustR = true;
            requestData();
        }
    }


    @Override
    public void callBackCityLng(Double Lng, Double Lat) {
        // The arguments arrive longitude first, but LatLng takes latitude first. The camera jumps
        // to the city at zoom 12, the level is set to 2 and the first data request is made.
        ciyuLatlng = new LatLng(Lat, Lng);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(ciyuLatlng, 12, 0, 0));
        tencentMap.moveCamera(cameraUpdate);
        mapLevel = 2;
        requestData();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The tap is stored even when it is ignored below, so onMapClick can recognise the same
        // point.
        curPoint = marker;
        currLatLng = marker.getPosition();

        // While a cluster tap is being handled, further taps do nothing.
        if (tencentMap != null && !marketclick) {

            // At level 4 the tapped building is highlighted and shown in the panel. Below level 4
            // a tap starts the nearest-building lookup, and marketclick stops the camera-finish
            // callback from reloading meanwhile.
            if (mapLevel == 4) {
                if (curMarker != null) {
                    curMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_1));
                }
                curMarker = marker;
                curMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_2));
                // A tag that can't be cast to MapBuild is shown as a toast instead of failing the
                // tap.
                try {
                    MapBuild map = (MapBuild) marker.getTag();
                    showBuildingInfo(ll_building_info,map);
                } catch (Exception e) {
                    Toaster.show(getActivity(), e.getMessage());
                }
            } else if (mapLevel < 4) {
                marketclick = true;
                Log.i("currLevel", "marketclickbegin" + marketclick);

                reuestOne();
            }
        }

        // Returning true marks the tap as handled.
        return true;
    }

    // Fills and shows the info panel. The tag is set even when data is null, so a tap on the panel
    // then opens nothing.
    private void showBuildingInfo(View view, MapBuild data) {
        ll_building_info.setVisibility(View.VISIBLE);

        MapBuild build = data;
        if (data != null) {

            Picasso.with(this.getActivity()).load(build.image).placeholder
                    (R.drawable.loading_small).into(this.imageView);
            build.name = (Texts.isTrimmedEmpty(build.name) ? "" : build.name);
            this.titleText.setText(build.name);
            this.addressText.setText(build.address3Cn + " " + build.address4Cn);
            String price = build.priceMin;
            // An empty minimum falls back to the maximum, and a minimum equal to the maximum is
            // shown once. Otherwise the range is joined, so 120 and 150 give "120-150".
            if (price == null || TextUtils.isEmpty(price)) {
                price = build.priceMax;
            } else {
                price = price.equals(build.priceMax) ? price : (price + "-" + build.priceMax);
            }
            priceText2.setText(price);
            priceUnit.setText(ConstantConfig.excuteSaleTypeCn(build.saleType,
                    build.cityPriceUnit));


        }
        ll_building_info.setTag(R.id.common_adapter_data_tag, build);

    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A click at exactly the last tapped marker's position is ignored. Any other map click
        // hides the panel.
        if (currLatLng != null && currLatLng.equals(latLng)) {
            return;
        }

        if (ll_building_info.getVisibility() == View.VISIBLE) {
            ll_building_info.setVisibility(View.GONE);
        }

    }

    @Subscribe
    public void onCitySelected(CitySelectedEvent event) {
        app_toolbar_title.setText(DataModule.instance().getLocation().getMyCityName() + " " + getString(R.string.map));
    }


}
