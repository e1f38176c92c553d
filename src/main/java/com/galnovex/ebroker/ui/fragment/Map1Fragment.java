/*
 * Shows a city's buildings on a Tencent map, filtered by sale type, project type, price range and
 * keyword. Every filter writes into one shared QueryMapBody; requestData sends it with the city
 * name, and the result is drawn either as grouped markers with a name and count or as single
 * building markers, depending on mapLevel. Camera moves copy the visible bounds into the request
 * and reload when the zoom band changes. Tapping a grouped marker looks up the nearest building
 * and recentres the map, and tapping a building marker fills a detail panel that opens the detail
 * screen. The first load starts from the city-position callback, and a loader fetches the price
 * ranges for the price filter.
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
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 地图模式
 */
@NBSInstrumented
public class Map1Fragment extends BaseFragment implements View.OnClickListener, LoaderManager.LoaderCallbacks<List<TypeItem>>, TencentMap.OnMapLoadedCallback, MapsApiUtils.GoogleApiCallBack, TencentMap.OnMarkerClickListener, TencentMap.OnMapClickListener {

    /**
     * Request code for the city picker; onActivityResult acts only on a result with this code and
     * RESULT_OK.
     */
    public static final int REQUEST_SELECT_CITY = 0x111;
    /**
     * Ids of buildings that already have a marker in the current building render, so an id
     * repeated in one result gets one marker. clearMap empties it before each render.
     */
    public List<String> mapBuildsCache = new ArrayList<>();
    public boolean isMustR = false;
    public TextView app_toolbar_title;
    /**
     * Last tapped marker. reuestOne reads its MapBuild tag to centre the nearest-building lookup
     * and then sets it back to null.
     */
    public Marker curPoint;
    /**
     * Position of the last tapped marker; onMapClick ignores a tap at exactly this point so the
     * panel opened by the marker tap stays visible.
     */
    public LatLng currLatLng;
    /**
     * Building marker currently drawn with the highlighted icon; it is reset to the normal icon
     * when another marker is tapped or the camera moves.
     */
    public Marker curMarker;
    private TencentMap tencentMap;
    private UiSettings uiSettings;
    private Toolbar toolbar;
    private List<MapBuild> mapInfoList;
    private LinearLayout tabLayout;
    private TextView saleTypeText;
    private TextView projectTypeText;
    private TextView priceText;
    /**
     * Filled by the price loader on its background thread, not by onLoadFinished; each day item
     * also gets a monthValue.
     */
    private List<TypeItem> priceDayTypes;
    private List<TypeItem> priceMonthTypes;
    private List<TypeItem> priceSaleTypes;
    /**
     * Set in onLoadFinished when the day or month list is null, and read in onResume to restart
     * the loader.
     */
    private boolean priceLoadFailed;
    private List<TypeItem> saleTypes;
    private List<TypeItem> projectTypes;
    private MapFilterPopupWindow proPopupWindow;
    private MapFilterPricePopupWindow pricePopupWindow;
    private MapFilterPopupWindow salePopupWindow;
    private View ll_building_info;
    private View lySelectLoc;  //顶部选择区域布局
    private TextView tvLocation; //顶部选择区域标题
    /**
     * Zoom band from 1 to 4. At 4, single buildings are drawn and tapping one shows the panel;
     * below 4, grouped markers are drawn and tapping one recentres the map.
     */
    private int mapLevel = 1;  //地图layer
    ImageView imageView;
    TextView titleText;
    TextView addressText;
    TextView priceText2;
    TextView priceUnit;
    private String cityname;
    TextView contentText;
    /**
     * Shared request state. Filters, search, camera bounds and the marker lookup all write into
     * this one object, so each request carries whatever the others last set.
     */
    private final QueryMapBody requestBody = new QueryMapBody();
    private MapView mapView;
    private EditText edtSearch; //搜索内容
    private TextView tvSearch;  //搜索按钮
    private Dialog searchDialog;
    /**
     * True from a keyword search until its result is handled. While set, requests use level 4 and
     * a camera stop does not reload.
     */
    public boolean search = false; // 搜索操作
    private LayoutInflater inflater;
    /**
     * City position from callBackCityLng; at levels below 2 every grouped marker is placed here.
     */
    private LatLng ciyuLatlng;
    private Integer areaId;
    private boolean buildingShowing;
    private boolean areaShowing;
    /**
     * Set while a grouped-marker tap is being resolved. Further taps are ignored, and camera stops
     * only clear the cache. requestCenter and the lookup's error path clear it.
     */
    public boolean marketclick = false;// 标注点击


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);

        // Sale choices are rent then sale, and rent is written into the request as the default.
        saleTypes = new ArrayList<>();
        TypeItem saleType = new TypeItem();
        saleType.id = SaleType.RENT.getId();
        saleType.codeValue = SaleType.RENT.textValue();
        requestBody.saleType = saleType.id;
        saleTypes.add(saleType);

        saleType = new TypeItem();
        saleType.id = SaleType.SALE.getId();
        saleType.codeValue = SaleType.SALE.textValue();
        saleTypes.add(saleType);

        // Project choices are the agent project then the business building; the agent project is
        // the default in the request.
        projectTypes = new ArrayList<TypeItem>();
        TypeItem projectType = new TypeItem();
        projectType.id = ProjectType.AGENT_PROJECT.getId();
        projectType.codeValue = ProjectType.AGENT_PROJECT.toString();
        projectTypes.add(projectType);
        requestBody.projectType = projectType.id;
        projectType = new TypeItem();
        projectType.id = ProjectType.BUSINESS_BUILDING.getId();
        projectType.codeValue = ProjectType.BUSINESS_BUILDING.toString();
        projectTypes.add(projectType);

        // Price ranges start in the per-day unit until a month range is chosen.
        requestBody.priceUnit = PriceType.D;
        cityname = DataModule.instance().getLocation().getMyCityName();

        this.inflater = inflater;
        // Registers for CitySelectedEvent; onDestroy unregisters it, so the two must stay paired.
        DataModule.uiBus().register(this);
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because initMap reads mapView and the camera listener uses the
        // panel view that initView finds.
        initView(view);
        initMap();

        // Looks up the city position; callBackCityLng then moves the camera and runs the first
        // data request.
        MapsApiUtils.getInstance().getMapLoaction(getActivity(), cityname, this);
        // Starts the price range loader; its callbacks are the onCreateLoader/onLoadFinished pair
        // below.
        getLoaderManager().initLoader(0, null, this);
    }


    private void initView(View view) {

        mapView = (MapView) view.findViewById(R.id.tencent_map);

        tabLayout = ViewFinder.findView(view, R.id.tab_layout);
        view.findViewById(R.id.layout_sale_type).setOnClickListener(this);
        view.findViewById(R.id.layout_project_type).setOnClickListener(this);
        view.findViewById(R.id.layout_price).setOnClickListener(this);
        saleTypeText = (TextView) ViewFinder.findView(view, R.id.sale_type_text);
        projectTypeText = (TextView) ViewFinder.findView(view, R.id.project_type_text);
        priceText = (TextView) ViewFinder.findView(view, R.id.price_text);
        view.findViewById(R.id.iv_search).setOnClickListener(this);

        toolbar = (Toolbar) view.findViewById(R.id.app_toolbar);

        app_toolbar_title = (TextView) view.findViewById(R.id.app_toolbar_title);

        ll_building_info = view.findViewById(R.id.ll_building_info2);
        imageView = ViewHolder.get(ll_building_info, R.id.image);
        titleText = ViewHolder.get(ll_building_info, R.id.title_text);
        addressText = ViewHolder.get(ll_building_info, R.id.address_text);
        priceText2 = ViewHolder.get(ll_building_info, R.id.price_text2);
        contentText = ViewHolder.get(ll_building_info, R.id.content_text);

        // The title uses the location's city name, while cityname can later change to a city
        // chosen in the picker.
        app_toolbar_title.setText(DataModule.instance().getLocation().getMyCityName() + " " + getString(R.string.map));

        priceUnit = ViewHolder.get(ll_building_info, R.id.priceUnit);
        ll_building_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // The panel carries the MapBuild set by showBuildingInfo as a view tag, so a click
                // opens the last building shown.
                Object object = ll_building_info.getTag(R.id.common_adapter_data_tag);
                if (object != null && object instanceof MapBuild) {
                    MapBuild build = (MapBuild) object;
                    if (build != null) {
                        // Project type "2" opens the building detail screen with the building's
                        // data source; any other value opens the project detail screen with the id
                        // alone.
                        if (build.projectType.equals("2")) {
                            startActivity(HKBuildingDetailActivity.actionView(getActivity(), build.id, build.dbSource));
                        } else {
                            startActivity(ProjectDetailActivity.actionView(getActivity(), build.id));
                        }
                    }

                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });


        lySelectLoc = view.findViewById(R.id.location_ly);
        tvLocation = (TextView) view.findViewById(R.id.location_change);
        // Alpha 190 out of 255 leaves the location bar about 75% opaque.
        lySelectLoc.getBackground().setAlpha(190);//0~255透明度值
        lySelectLoc.setOnClickListener(this);
        tvLocation.setText(DataModule.instance().getLocation().getMyCityName());
        cityname = DataModule.instance().getLocation().getMyCityName();

        // Inflated with no parent because the view becomes the content of the search dialog built
        // below.
        View searchView = inflater.inflate(R.layout.map_search_dialog, null);
        edtSearch = (EditText) searchView.findViewById(R.id.edt_search);
        tvSearch = (TextView) searchView.findViewById(R.id.tv_search);

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only non-empty input with the search editor action starts a search.
                if (edtSearch.getText().toString().length() > 0
                        && actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // The flag is set before requestData so the background step forces level 4 and
                    // the camera stop caused by the zoom below does not start a second load.
                    search = true;
                    requestBody.keyWord = edtSearch.getText().toString();
                    requestData();
                    // Zooms one step past the level-4 value from map_step so the search results
                    // are shown as single buildings.
                    CameraUpdate camera = CameraUpdateFactory.zoomTo(MapsApiUtils.map_step[3] + 1);
                    tencentMap.moveCamera(camera);
                    mapLevel = 4;
                    searchDialog.dismiss();
                }
                // Returning false leaves the editor action unconsumed, so the default handling of
                // the key still runs.
                return false;
            }
        });

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                // Clears both the field and the request keyword, so later filter requests are not
                // limited by an old search.
                edtSearch.setText("");
                requestBody.keyWord = null;
                searchDialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Top-anchored dialog whose width is set to the full display width (the factor 1 keeps it
        // unchanged).
        searchDialog = new Dialog(getActivity(), R.style.mapSearchDialog);
        searchDialog.setContentView(searchView);
        Window window = searchDialog.getWindow();
        window.setGravity(Gravity.TOP);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = display.getWidth() * 1;
        window.setAttributes(layoutParams);
        edtSearch = (EditText) searchView.findViewById(R.id.edt_search);


    }


    private void clearMap() {
        // Clears only the id cache; markers on the map are removed separately with
        // clearAllOverlays in renderAreaMap.
        if (mapBuildsCache != null) {
            mapBuildsCache.clear();
        }
    }

    private void reuestOne() {
        new SafeAsyncTask<Void, Void, MapBuild>() {

            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            protected MapBuild doTask(Void... voids) throws Exception {
                DataModule dataModule = DataModule.instance();
                dataModule.getLocation();
                // The lookup is sent with the current zoom band together with whatever filters the
                // request holds.
                requestBody.mapLevel = mapLevel;

                LatLng target = tencentMap.getCameraPosition().target;
                // A tapped grouped marker carries a MapBuild whose point is used instead of the
                // camera centre; a marker with no tag falls back to the camera target.
                if (curPoint != null && curPoint.getTag() != null) {
                    MapBuild build = ((MapBuild) curPoint.getTag());
                    target = new LatLng(build.pointX, build.pointY);
                }
                curPoint = null;

                // The nearest-building lookup is centred on the tapped area, or on the current
                // camera target if no area is known.
                requestBody.lat = target.latitude;
                requestBody.lng = target.longitude;
                return dataModule.getMapNearestBuilding(requestBody);
            }

            @Override
            protected void onSuccess(MapBuild building) {
                super.onSuccess(building);
                requestCenter(building);
                // Cleared after the lookup so the value is not sent with later requests that share
                // this body.
                requestBody.groupName = "";
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                // Clears the flag so marker taps and camera reloads work again after a failed
                // lookup; the toast is skipped once the activity is gone.
                marketclick = false;
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                Toaster.show(getActivity(), e, getString(R.string.network_error));
            }
        }.executeOnDefaultThreadPool();
    }


    private void requestCenter(MapBuild firstBuilding) {

        if (firstBuilding == null) {
            // With no building found, only the zoom changes. The map_step index is the level,
            // capped at 3, e.g. level 2 gives index 2 and level 4 gives index 3.
            CameraUpdate update = CameraUpdateFactory.zoomTo(MapsApiUtils.map_step[mapLevel < 4 ? mapLevel : 3]);
            tencentMap.moveCamera(update);
            marketclick = false;
        } else {
            // Centres on the found building at the same capped zoom step, with 45 for both tilt
            // and bearing.
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(firstBuilding.pointX, firstBuilding.pointY),
                    MapsApiUtils.map_step[mapLevel < 4 ? mapLevel : 3], 45, 45));
            tencentMap.moveCamera(update);
            marketclick = false;
            Log.i("Retrofit", "requestCenter :requestCenter");
        }
    }

    private void requestData() {
        Log.i("Retrofit", "requestCenter :requestData");
        new ProgressDialogTask<Void, Void, List<MapBuild>>(getActivity()) {

            @Override
            protected void onStart() {
                super.onStart();
                showIndeterminate(getString(R.string.Being_loaded_in));
            }

            @Override
            protected List<MapBuild> doTask(Void... voids) throws Exception {
                DataModule dataModule = DataModule.instance();
                dataModule.getLocation();
                // A pending search forces level 4 here, and the new level is also stored in the
                // field, so the render below draws single buildings.
                mapLevel = search ? 4 : mapLevel;
                requestBody.mapLevel = mapLevel;
                return dataModule.getMapBuilding(requestBody, cityname);
            }

            @Override
            protected void onSuccess(List<MapBuild> result) {
                super.onSuccess(result);
                // An empty or null result only shows a hint; mapInfoList and the markers from the
                // previous load stay as they were.
                if (result == null || result.size() == 0) {
                    Toaster.show(getActivity(), R.string.empty_list_hint);
                } else {
                    mapInfoList = result;
                    renderAreaMap();
                    Log.i("currLevel", "marketcenter" + marketclick);
                }
                // Reset after rendering, because renderAreaMap and renderBuildingMap still read
                // the flag to move the camera to the first result.
                search = false;
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);
                // Errors are shown only while the activity is alive.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                Toaster.show(getActivity(), e, getString(R.string.network_error));
            }
        }.executeOnDefaultThreadPool();
    }

    private void initMap() {
        tencentMap = mapView.getMap();
        tencentMap.setMapType(1000);
        tencentMap.setTrafficEnabled(false);
        // Registers this fragment for map-loaded, marker-tap and map-tap callbacks; onDestroy
        // removes the map-loaded one.
        tencentMap.addOnMapLoadedCallback(this);
        tencentMap.setOnMarkerClickListener(this);
        tencentMap.setOnMapClickListener(this);
        uiSettings = tencentMap.getUiSettings();
        uiSettings.setScaleViewEnabled(true);
        uiSettings.setScaleViewPosition(0);

        tencentMap.setOnCameraChangeListener(new TencentMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // During any camera move, the highlighted marker returns to the normal icon and
                // the detail panel closes, because the panel refers to a marker that may leave the
                // screen.
                if (curMarker != null) {
                    curMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_1));
                    curMarker = null;
                }
                if (ll_building_info.getVisibility() == View.VISIBLE) {
                    ll_building_info.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCameraChangeFinished(CameraPosition cameraPosition) {
                Log.d("CameraPosition", cameraPosition.toString());
                // The visible region becomes the request's bounding box, so every later request
                // searches what is on screen.
                VisibleRegion region = tencentMap.getProjection().getVisibleRegion();
                LatLngBounds latLngBounds = region.latLngBounds;
                LatLng northeast = latLngBounds.northeast;
                LatLng southwest = latLngBounds.southwest;

                requestBody.left = southwest.longitude;
                requestBody.top = northeast.latitude;
                // The right edge is widened by 0.02 degrees of longitude, e.g. a visible edge at
                // 114.10 is sent as 114.12.
                requestBody.right = northeast.longitude + 0.02;
                requestBody.bottom = southwest.latitude;

                float currLevel = cameraPosition.zoom;
                // Maps the raw zoom to a band from 1 to 4 for comparison with mapLevel.
                int maplevel = MapsApiUtils.getInstance().getMaplevels(currLevel);
                Log.i("currLevel", "marketclick:" + marketclick);
                if (marketclick) {//如果点击了标注点，则地图重新定位，不刷新
                    clearMap();
                    return;
                }
                // After a search the results are already loaded, so a camera stop caused by the
                // search does not reload.
                if (search) {//搜索后刷新
                    return;
                } else {
                    Log.i("Retrofit", "currLevel:" + maplevel + "mapLevel:" + mapLevel);
                    // Reloads when the band changed, e.g. mapLevel 2 and band 3 gives a request at
                    // level 3, and always at level 4, where the bounding box decides which
                    // buildings are returned. The non-short-circuit | evaluates both sides.
                    boolean refresh = (mapLevel != maplevel)
                            | (mapLevel == 4);
                    if (refresh) { //比较图层级别是否一样，不同，则要重新加载
                        mapLevel = maplevel;
                        requestData();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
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
            case R.id.iv_search://开启搜索
                // Shows the search dialog; the search itself starts from the editor's search
                // action.
                searchDialog.show();
                break;
            case R.id.tv_search://搜索
                isMustR = true;
                tencentMap.moveCamera(CameraUpdateFactory.zoomTo(MapsApiUtils.map_step[3]));
                mapLevel = 4;
                searchDialog.dismiss();
                break;
            case R.id.location_ly://选择地址
                // The picker's result returns through onActivityResult with REQUEST_SELECT_CITY.
                Intent intent = SelectProjectCityActivity.actionView(getActivity());
                startActivityForResult(intent, REQUEST_SELECT_CITY);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void showSalePop() {
        // Created once with its listener; later opens only refresh the items and the current
        // label.
        if (salePopupWindow == null) {
            salePopupWindow = new MapFilterPopupWindow(getActivity());
            salePopupWindow.setResultListener(new MapFilterPopupWindow.ResultListener() {
                @Override
                public void onResult(TypeItem result) {
                    // Switching between rent and sale clears the price range, because the two use
                    // different range lists and units.
                    if (requestBody.saleType != result.id) {//判断出租或出售
                        priceText.setText(getString(R.string.no_price));
                        requestBody.priceMax = "";
                        requestBody.priceMin = "";

                    }
                    saleTypeText.setText(result.codeValue);
                    requestBody.saleType = result.id;
                    requestBody.keyWord = null;
                    requestData();
                }
            });
        }
        salePopupWindow.setItems(saleTypes, saleTypeText.getText().toString());
        int location[] = new int[2];
        tabLayout.getLocationOnScreen(location);
        salePopupWindow.showAsDropDown(tabLayout, 0, 0);
    }

    private void showProPop() {
        if (proPopupWindow == null) {
            proPopupWindow = new MapFilterPopupWindow(getActivity());
            proPopupWindow.setResultListener(new MapFilterPopupWindow.ResultListener() {
                @Override
                public void onResult(TypeItem result) {
                    // Changing project type clears the id cache, clears the keyword and reloads
                    // with the current bounds and other filters.
                    clearMap();
                    projectTypeText.setText(result.codeValue);
                    requestBody.projectType = result.id;
                    requestBody.keyWord = null;
                    isMustR = true;
                    requestData();
                }
            });
        }
        proPopupWindow.setItems(projectTypes, projectTypeText.getText().toString());
        int location[] = new int[2];
        tabLayout.getLocationOnScreen(location);
        proPopupWindow.showAsDropDown(tabLayout, 0, 0);
    }

    private void showPricePop() {
        if (pricePopupWindow == null) {
            pricePopupWindow = new MapFilterPricePopupWindow(getActivity());
        }
        pricePopupWindow.setItems(SaleType.RENT.getId().equals(requestBody.saleType) ? SaleType.RENT : SaleType.SALE, priceDayTypes, priceSaleTypes, priceText.getText().toString());
        // The listener is set again on every open, replacing the previous one.
        pricePopupWindow.setResultListener(new MapFilterPricePopupWindow.ResultListener() {
            @Override
            public void onResult(TypeItem result) {
                clearMap();
                // A result with a null id leaves priceUnit as it was; otherwise a month-range item
                // switches to per-month and any other item to per-day.
                if (result.id != null) {
                    if (result.type == CodeMaster.PRICE_RANGE_MONTH) {
                        requestBody.priceUnit = PriceType.M;
                    } else {
                        requestBody.priceUnit = PriceType.D;
                    }
                }
                // For sale, the label is the range plus the sale unit of the current priceUnit; a
                // null-id item shows its text alone.
                if (SaleType.SALE.getId().equals(requestBody.saleType)) {
                    if (result.id != null) {
                        priceText.setText(String.format("%s%s", result.codeValue, requestBody.priceUnit.priceUnitForSale()));
                    } else {
                        priceText.setText(result.codeValue);
                    }
                } else {
                    // For rent, the label shows the day range with the day unit and then the
                    // matching month value with the month unit in brackets.
                    if (result.id != null) {
                        priceText.setText(String.format("%s%s(%s%s)",
                                result.codeValue,
                                PriceType.D.priceUnitForRent(),
                                result.monthValue,
                                PriceType.M.priceUnitForRent()));
                    } else {
                        priceText.setText(result.codeValue);
                    }
                }

                // The range text is turned into a min and max string pair for the request.
                String[] params = PriceConvert.convertStr2Params(result.codeValue);
                requestBody.priceMin = params[0];
                requestBody.priceMax = params[1];
                requestBody.keyWord = null;
                isMustR = true;
                requestData();
            }
        });
        int location[] = new int[2];
        tabLayout.getLocationOnScreen(location);
        pricePopupWindow.showAsDropDown(tabLayout, 0, 0);
    }

    private void renderAreaMap() {
        // Old markers and the id cache are removed first, so each render shows only the latest
        // result.
        clearMap();
        tencentMap.clearAllOverlays();
        // Level 4 or a pending search draws single buildings; otherwise one grouped marker is
        // drawn per entry.
        if (mapLevel == 4 || search) {
            renderBuildingMap();
        } else {
            if (mapInfoList != null && !mapInfoList.isEmpty()) {
                double latitude;
                double longitude;
                Iterator<MapBuild> it = mapInfoList.iterator();
                if (it.hasNext()) {
                    MapBuild first = it.next();
                    latitude = first.pointX;
                    longitude = first.pointY;
                }

                for (MapBuild build : mapInfoList) {
                    Marker marker1 = null;
                    latitude = build.pointX;
                    longitude = build.pointY;
                    View view = View.inflate(getActivity(), R.layout.item_map_marker, null);
                    TextView tv_marker = (TextView) view.findViewById(R.id.tv_marker);
                    String name = build.name;
                    // Names over four characters keep three and gain "..", e.g. "ABCDEFG" becomes
                    // "ABC.."; a four-character name is kept whole.
                    if (name != null && name.length() > 4) {
                        name = name.substring(0, 3) + "..";
                    }
                    tv_marker.setText(name + "\n" + build.countPro);

                    MarkerOptions markerOpt = new MarkerOptions();
                    // At level 1 every marker sits at the city position; from level 2 each is
                    // placed at its own point with its count as the title.
                    if (mapLevel < 2) {
                        markerOpt.position(ciyuLatlng).icon(BitmapDescriptorFactory.defaultMarker());
                        AnimationUtils.loadAnimation(getActivity(), R.anim.push_top_in);
                    } else {
                        markerOpt.position(new LatLng(latitude, longitude)).title(String.valueOf(build.countPro));
                    }


                    // The MapBuild tag lets onMarkerClick and reuestOne read the entry, and the
                    // inflated label view replaces the marker's icon.
                    marker1 = tencentMap.addMarker(markerOpt);
                    marker1.setTag(build);
                    marker1.setIcon(BitmapDescriptorFactory.fromView(view));
                    marker1.hideInfoWindow();

                }
            }
            // Grouped rendering ends any pending tap or search state.
            marketclick = false;
            if (search) {
                search = false;
            }
        }
    }


    private void renderBuildingMap() {
        clearMap();
        // A null list draws nothing; the overlays were already cleared by renderAreaMap.
        if (mapInfoList == null) {
            return;
        }
        int currSize = mapInfoList.size();
        for (int i = 0; i < currSize; i++) {
            MapBuild build = mapInfoList.get(i);
            // Skips ids already drawn in this render, so duplicates in one result add no extra
            // markers.
            if (mapBuildsCache.contains(build.id)) {
                continue;
            }
            MarkerOptions markerOpt = new MarkerOptions();
            mapBuildsCache.add(build.id);
            // After a search the camera jumps to the first result; index 0 is never skipped
            // because the cache is empty at this point.
            if (search && i == 0) {
                CameraUpdate update = CameraUpdateFactory.newLatLng(new LatLng(build.pointX, build.pointY));
                tencentMap.moveCamera(update);
            }
            // Building markers use the normal icon; onMarkerClick swaps it for the highlighted
            // one.
            markerOpt.position(new LatLng(build.pointX, build.pointY)).title(build.name).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_1));

            AnimationUtils.loadAnimation(getActivity(), R.anim.push_top_in);

            Marker marker = tencentMap.addMarker(markerOpt);
            marker.setTag(build);
            marker.hideInfoWindow();
        }

    }

    /**
     * Measures the view with no size limits, lays it out at that measured size and returns its
     * drawing cache as the bitmap.
     */
    public static Bitmap convertViewToBitmap(View view) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }


    @Override
    public void onMapLoaded() {
    }

    @Override
    public void onDestroy() {
        // Releases the map callback and the bus registration from onCreateView before the map view
        // is destroyed.
        tencentMap.removeOnMapLoadedCallback(this);
        DataModule.uiBus().unregister(this);
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        // Each lifecycle step is forwarded to the map view, which needs them to run and release
        // its rendering.
        mapView.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        mapView.onResume();
        super.onResume();
        // Retries the price ranges only if the last load left the day or month list missing.
        if (priceLoadFailed) {
            getLoaderManager().restartLoader(0, null, this);
        }
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    public Loader<List<TypeItem>> onCreateLoader(int id, Bundle args) {
        // The loader's result is null; the three lists are written straight into the fragment's
        // fields instead.
        return new ThrowableLoader<List<TypeItem>>(getActivity(), null) {
            @Override
            public List<TypeItem> loadData() throws Exception {
                TypeBody body = new TypeBody();
                // One request body is reused for three queries, changing the type each time with
                // displayRange 1.
                body.type = CodeMaster.PRICE_RANGE_DAY;
                body.displayRange = 1;
                priceDayTypes = DataModule.instance().queryCodeMaster(body);
                for (TypeItem type : priceDayTypes) {
                    // Each day range gets its month value here so the rent label can show both.
                    type.monthValue = ConstantConfig.dayToMonthPrice(type.codeValue);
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
    public void onLoadFinished(Loader<List<TypeItem>> loader, List<TypeItem> data) {
        // While the day or month list is still missing, the loader is restarted when the map next
        // resumes, not at once, so a failing load does not run in a loop. The sale list is not
        // checked.
        priceLoadFailed = priceDayTypes == null || priceMonthTypes == null;
    }

    @Override
    public void onLoaderReset(Loader<List<TypeItem>> loader) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Resets every filter to its default for the chosen city and reloads.
        if (requestCode == REQUEST_SELECT_CITY && resultCode == Activity.RESULT_OK) {
            TypeItem city = (TypeItem) data.getSerializableExtra("city");
            tvLocation.setText(city.codeName); //把选中的区域对显示在区域选择的控件里面

            saleTypes = new ArrayList<>();
            TypeItem saleType = new TypeItem();
            saleType.id = SaleType.RENT.getId();
            saleType.codeValue = SaleType.RENT.textValue();
            requestBody.saleType = saleType.id;
            saleTypes.add(saleType);

            saleType = new TypeItem();
            saleType.id = SaleType.SALE.getId();
            saleType.codeValue = SaleType.SALE.textValue();
            saleTypes.add(saleType);

            projectTypes = new ArrayList<TypeItem>();
            TypeItem projectType = new TypeItem();
            projectType.id = ProjectType.AGENT_PROJECT.getId();
            projectType.codeValue = ProjectType.AGENT_PROJECT.toString();
            projectTypes.add(projectType);
            requestBody.projectType = projectType.id;
            projectType = new TypeItem();
            projectType.id = ProjectType.BUSINESS_BUILDING.getId();
            projectType.codeValue = ProjectType.BUSINESS_BUILDING.toString();
            projectTypes.add(projectType);

            requestBody.priceUnit = PriceType.D;

            // Later requests are sent for the picked city name instead of the location's city.
            cityname = city.codeName;

            saleTypeText.setText(R.string.rent);
            projectTypeText.setText(getString(R.string.agent_building_title));
            priceText.setText(getString(R.string.no_price));

            // The request is then sent with project type "1", sale type "1", no price bounds and
            // no keyword.
            requestBody.projectType = "1";
            requestBody.priceMax = null;
            requestBody.priceMin = null;
            requestBody.saleType = "1";
            requestBody.keyWord = null;

            isMustR = true;

            requestData();
        }
    }

    @Override
    public void callBackCityLng(Double lng, Double lat) {
        // Note the argument order: the callback gives longitude first, and LatLng takes latitude
        // first.
        ciyuLatlng = new LatLng(lat, lng);
        // Zoom 12 with no tilt or bearing, followed by a level-2 load of grouped markers.
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(ciyuLatlng, 12, 0, 0));
        tencentMap.moveCamera(update);
        mapLevel = 2;
        requestData();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The tapped marker is recorded before the guard below, so a later reuestOne or map tap
        // sees it even when this tap is ignored.
        curPoint = marker;
        currLatLng = marker.getPosition();
        // While a grouped-marker tap is still being resolved, further taps are consumed and
        // ignored.
        if (tencentMap == null || marketclick) {
            return true;
        }
        // At level 4 the tapped building gets the highlighted icon, the previous one is reset and
        // the panel is filled from the tag.
        if (mapLevel == 4) {
            if (curMarker != null) {
                curMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_1));
            }
            curMarker = marker;
            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_2));
            try {
                MapBuild building = (MapBuild) marker.getTag();
                showBuildingInfo(ll_building_info, building);
            } catch (Exception ex) {
                Toaster.show(getActivity(), ex.getMessage());
            }
        } else {
            // Below level 4 the flag blocks reloads until requestCenter has moved the camera to
            // the nearest building.
            if (mapLevel < 4) {
                marketclick = true;
                Log.i("currLevel", "marketclickbegin" + marketclick);
                reuestOne();
            }
        }
        // Returning true consumes the tap.
        return true;
    }


    private void showBuildingInfo(View view, MapBuild buildingInfo) {
        // The panel is shown even for a null building, and the tag is then set to null so a click
        // does nothing.
        ll_building_info.setVisibility(View.VISIBLE);
        if (buildingInfo != null) {
            Picasso.with(getActivity())
                    .load(buildingInfo.image)
                    .placeholder(R.drawable.loading_small)
                    .into(imageView);
            // A blank name is shown as empty text.
            buildingInfo.name = Texts.isTrimmedEmpty(buildingInfo.name) ? "" : buildingInfo.name;
            titleText.setText(buildingInfo.name);
            addressText.setText(buildingInfo.address3Cn + " " + buildingInfo.address4Cn);
            // Shows "min-max" when both differ, e.g. "30" and "50" give "30-50"; equal values give
            // one number, and a missing min shows the max.
            String priceStr = buildingInfo.priceMin;
            if (priceStr != null && !TextUtils.isEmpty(priceStr)) {
                if (!priceStr.equals(buildingInfo.priceMax)) {
                    priceStr += "-" + buildingInfo.priceMax;
                }
            } else {
                priceStr = buildingInfo.priceMax;
            }
            priceText2.setText(priceStr);
            priceUnit.setText(ConstantConfig.excuteSaleTypeCn(buildingInfo.saleType, buildingInfo.cityPriceUnit));

        }
        // The click handler in initView reads this tag to choose which detail screen to open.
        ll_building_info.setTag(R.id.common_adapter_data_tag, buildingInfo);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A map tap at the exact marker position is ignored so the panel just opened is not
        // hidden.
        if (currLatLng != null && currLatLng.equals(latLng)) {
            return;
        }
        if (ll_building_info.getVisibility() == View.VISIBLE) {
            ll_building_info.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onCitySelected(CitySelectedEvent event) {
        // The title is rebuilt from the location's current city name; the event's contents are not
        // read.
        app_toolbar_title.setText(DataModule.instance().getLocation().getMyCityName() + " " + getString(R.string.map));
    }
}
