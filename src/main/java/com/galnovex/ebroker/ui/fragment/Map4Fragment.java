/*
 * Shows property projects as map markers fetched through DataModule, switching between grouped
 * area markers and individual building markers by a zoom-derived level. onViewCreated wires the
 * views and map, moves the camera to a fixed start, then calls requestData. requestData fills the
 * shared hkMapBody query with the visible bounds, fetches in the background, drops stale replies
 * by sequence number, and draws through renderAreaMap. Camera stops recompute the level and
 * refetch. A group-marker click below level 4 asks for the nearest building and zooms one level
 * in; a click at level 4 highlights the building and opens the info panel. Filter results arrive
 * in onActivityResult and force building-level search rendering.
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
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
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
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class Map4Fragment extends BaseFragment implements View.OnClickListener, TencentMap.OnMarkerClickListener, TencentMap.OnMapClickListener{


	/**
	 * Ids of buildings that already have a marker in renderBuildingMap. It is cleared on each
	 * render, so a repeated id within one response gets only one marker.
	 */
	public List<String> mapBuildsCache = new ArrayList<>();
	public boolean isMustR = false;
	public TextView app_toolbar_title;
	private MapView mapView;
	private TencentMap tencentMap;
	private UiSettings uiSettings;
	/**
	 * Last list returned by requestData, drawn either as area groups or as individual buildings
	 * depending on mapLevel.
	 */
	private List<MapBuild> mapInfoList; //小区或者建筑物
	private CommonTabLayout tabLayout;
	private View ll_building_info;
	/**
	 * Zoom bucket driving what is requested and drawn: it starts at 2, and 4 means individual
	 * buildings. It is set from the camera zoom, raised by requestCenter and forced to 4 by
	 * search.
	 */
	private int mapLevel = 2;
	/**
	 * Incremented by every requestData call so that only the reply to the newest request is
	 * rendered.
	 */
	private int requestSeq = 0;
	ImageView imageView;
	TextView titleText, addressText,  priceText2,tvSales,  contentText,priceUnit;
	/**
	 * Building marker currently highlighted at level 4; its normal icon is restored when another
	 * marker is clicked.
	 */
	public Marker curMarker;
	/**
	 * Last clicked marker; reuestOne clears it once it has started a nearest-building request.
	 */
	public Marker curPoint;
	/**
	 * Query object sent with every map request. Several methods mutate it, and onActivityResult
	 * replaces it with the filter screen's result.
	 */
	private HKMapBody hkMapBody = new HKMapBody();
	private String cityname;
	/**
	 * Set when a filter returns a keyword. It forces level 4 in requestData, stops camera stops
	 * from refetching, and is cleared after building markers are drawn.
	 */
	public boolean search = false;
	/**
	 * True while a group-marker click waits for its nearest-building reply; onMarkerClick ignores
	 * further clicks until success, failure or rendering resets it.
	 */
	public boolean marketclick = false;
	final ArrayList<CustomTabEntity> result = new ArrayList<>();
	private LinearLayout llPrompt;
	private RelativeLayout rlPrompt;
	/**
	 * Position of the last clicked marker, used as the nearest-building search centre and to
	 * ignore a map click at exactly that point.
	 */
	public LatLng currLatLng;
	private LatLng ciyuLatlng;


	/**
	 * MapView needs the host lifecycle forwarded; each lifecycle override below passes its own
	 * event to mapView.
	 */
	@Override
	public void onStart() {
		NBSFragmentSession.fragmentStartBegin(this);
		super.onStart();
		mapView.onStart();
		NBSFragmentSession.fragmentStartEnd(this);
	}

	/**
	 * Sets the query defaults before any request is made, and registers for bus events; onDestroy
	 * unregisters.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
		hkMapBody.priceUnit = PriceType.D;
		hkMapBody.saleType = "1"; //业务类型
		hkMapBody.projectType = "2";//2项目类型
		hkMapBody.hasPurposeStock = "y";
		cityname = DataModule.instance().getLocation().getMyCityName();
		DataModule.uiBus().register(this);
		View view = inflater.inflate(R.layout.fragment_map3, container,
				false);
		NBSFragmentSession.fragmentOnCreateViewEnd(this);
		return view;
	}

	/**
	 * The order matters: initView assigns mapView and tabLayout, initMap needs mapView and sets
	 * tencentMap, initLoaction moves that map, and requestData reads its camera.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		initView(view);

		initMap();

		initLoaction();

		requestData();

	}

	/**
	 * Moves the camera to a fixed target at zoom 12 with 45 degree tilt and rotation, and resets
	 * to level 2. The query centre set here is a separate fixed point, but getProjection
	 * overwrites it with the camera target before the next fetch.
	 */
	private void initLoaction() {
		ciyuLatlng = new LatLng(22.3019, 114.083155);
		CameraUpdate up = CameraUpdateFactory.newCameraPosition(
				new CameraPosition(ciyuLatlng, 12, 45f, 45f));
		tencentMap.moveCamera(up);
		mapLevel = 2;
		hkMapBody.lat = 22.304799;
		hkMapBody.lng = 114.042896;
	}

	private void initView(View view) {
		mapView = (MapView) view.findViewById(R.id.tencent_map);
		tabLayout = (CommonTabLayout) view.findViewById(R.id.tab_layout);
		rlPrompt = (RelativeLayout) view.findViewById(R.id.rl_prompt);
		llPrompt = (LinearLayout) view.findViewById(R.id.ll_prompt);
		// Tab 0 label: a fixed Chinese text chosen by LanguageUtil for simplified or traditional
		// Chinese, otherwise the string resource.
		result.add(new CustomTabEntity() {
			@Override
			public String getTabTitle() {
				if (LanguageUtil.isCN()) {
					return "含房源项目";
				} else if (LanguageUtil.isHK()) {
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
				return getString(R.string.all_building);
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
				// Both tabs reset to level 2 and refetch; tab 0 sends hasPurposeStock "y", tab 1
				// sends it empty. renderBuildingMap and onMarkerClick also read the current tab to
				// choose the marker style.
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
		tvSales= ViewHolder.get(ll_building_info, R.id.tvSales);

		contentText = ViewHolder.get(ll_building_info, R.id.content_text);
		app_toolbar_title.setText(DataModule.instance().getLocation().getMyCityName() + " " + getString(R.string.map));
		priceUnit = ViewHolder.get(ll_building_info, R.id.priceUnit);
		ll_building_info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v);
				// The tag is the MapBuild stored by showBuildingInfo for the building currently
				// shown in the panel.
				Object tag = ll_building_info.getTag(R.id.common_adapter_data_tag);
				if (tag != null && tag instanceof MapBuild) {
					MapBuild mapBuild = (MapBuild) tag;
					if (mapBuild != null) {
						// projectType starts as "2" in onCreateView, so the dbSource variant is
						// used unless a filter result sets it to "1".
						if ("1".equals(hkMapBody.projectType)) {
							startActivity(HKBuildingDetail2Activity.actionView1(getActivity(), mapBuild.id,"1"));
						} else {
							startActivity(HKBuildingDetail2Activity.actionView(getActivity(), mapBuild.id, mapBuild.dbSource));
						}
					}
				}
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		cityname = DataModule.instance().getLocation().getMyCityName();
	}

	/**
	 * Only resets the de-duplication list; the markers themselves are removed by tencentMap.clear
	 * in renderAreaMap.
	 */
	private void clearMap() {
		if (mapBuildsCache != null) {
			mapBuildsCache.clear();
		}
	}

	/**
	 * Handles a group-marker click below level 4 by asking the server for the building nearest the
	 * clicked point at the current level.
	 */
	private void reuestOne() {
		ProgressDialogTask<Void, Void, MapBuild> pt = new ProgressDialogTask<Void, Void, MapBuild>(getActivity()) {
			@Override
			protected void onStart() {
				super.onStart();
				this.showIndeterminate(getString(R.string.Being_loaded_in));
			}

			@Override
			protected MapBuild doTask(Void... voids) throws Exception {
				hkMapBody.mapLevel = mapLevel;
				MapBuild mapBuild = null;
				if (curPoint != null && curPoint.getTag() != null) {
					mapBuild = (MapBuild) curPoint.getTag();
				}
				curPoint = null;
				// Searches around the clicked marker's position, or around the camera target if no
				// marker position is recorded.
				LatLng target = currLatLng == null ? tencentMap.getCameraPosition().target : currLatLng;
				hkMapBody.lat = target.latitude;
				hkMapBody.lng = target.longitude;
				return DataModule.instance().getHKMapNearestBuilding(hkMapBody);
			}

			@Override
			protected void onSuccess(MapBuild mapBuild) {
				super.onSuccess(mapBuild);
				// No nearest building: the map zooms to map_step at the current level, with the
				// index capped at 3. For example, level 2 zooms to map_step[2] and level 5 to
				// map_step[3].
				if (mapBuild == null) {
					tencentMap.moveCamera(CameraUpdateFactory.zoomTo(MapsApiUtils.map_step[mapLevel >= 4 ? 3 : mapLevel]));
					marketclick = false;
				} else {
					// pointX is used as latitude and pointY as longitude here and wherever markers
					// are placed.
					requestCenter(mapBuild.pointX, mapBuild.pointY);
				}
				hkMapBody.groupName = "";
			}

			@Override
			protected void onException(Exception e) {
				super.onException(e);
				// Clears the in-flight flag so marker clicks work again after a failed request.
				marketclick = false;
				if (getActivity() != null && !getActivity().isFinishing()) {
					Toaster.show(getActivity(), e, getString(R.string.network_error));
				}
			}
		};
		pt.executeOnDefaultThreadPool();
	}

	/**
	 * Raises the level by one and zooms to map_step of the old level; for example, from level 2
	 * the level becomes 3 and the zoom map_step[2]. It then refetches for the new view.
	 */
	private void requestCenter(final double lat, final double lng) {
		++mapLevel;
		CameraUpdate up = CameraUpdateFactory.newCameraPosition(
				new CameraPosition(new LatLng(
						lat,
						lng), MapsApiUtils.map_step[mapLevel - 1], 45f, 45f));
		tencentMap.moveCamera(up);
		marketclick = false;
		requestData();
	}

	private void requestData() {
		// Captured per call and compared in onSuccess against the field, which later calls may
		// have raised.
		final int seq = ++requestSeq;
		ProgressDialogTask<Void, Void, List<MapBuild>> task = new ProgressDialogTask<Void, Void, List<MapBuild>>(getActivity()) {
			@Override
			protected void onStart() {
				super.onStart();
				this.showIndeterminate(getString(R.string.Being_loaded_in));
				// Search forces level 4. saleType and priceUnit are cleared on every request,
				// overriding the defaults from onCreateView. getProjection then copies the current
				// viewport into the query.
				mapLevel = search ? 4 : mapLevel;
				hkMapBody.mapLevel = mapLevel;
				hkMapBody.saleType = "";
				hkMapBody.priceUnit = null;
				getProjection();
			}

			@Override
			protected List<MapBuild> doTask(Void... voids) throws Exception {
				return DataModule.instance().getHKMapBuilding(hkMapBody, cityname);
			}

			@Override
			protected void onSuccess(List<MapBuild> mapBuilds) {
				super.onSuccess(mapBuilds);
				// Stale reply check: if two camera stops issue seq 5 and 6, only the reply to 6 is
				// drawn, whichever arrives first.
				if (seq != requestSeq) {
					return;
				}
				// Clears the group id that onMarkerClick set for the drill-down, so the next
				// request does not carry it.
				hkMapBody.id = null;
				// An empty result still reaches renderAreaMap, which clears the map, so the user
				// sees the hint over a blank map.
				if (mapBuilds == null || mapBuilds.size() == 0) {
					Toaster.show(getActivity(), R.string.empty_list_hint);
				}
				mapInfoList = mapBuilds;
				renderAreaMap();
				Log.i("currLevel", "marketcenter" + marketclick);
			}

			@Override
			protected void onException(Exception e) {
				super.onException(e);
				// On failure nothing is re-rendered and the previous markers stay on the map.
				if (getActivity() != null && !getActivity().isFinishing()) {
					Toaster.show(getActivity(), e, getString(R.string.network_error));
				}
			}
		};
		task.executeOnDefaultThreadPool();

	}

	private void initMap() {
		tencentMap = mapView.getMap();
		tencentMap.setSatelliteEnabled(false);// 地图是否展示卫星底图
		tencentMap.setTrafficEnabled(false);// 地图是否展示实时路况

		tencentMap.setOnMarkerClickListener(this);
		tencentMap.setOnMapClickListener(this);
		tencentMap.setOnCameraChangeListener(new TencentMap.OnCameraChangeListener() {
			@Override
			public void onCameraChange(CameraPosition cameraPosition) {

				// Any camera movement hides the building info panel, since it would no longer
				// match the view.
				if (ll_building_info.getVisibility() == View.VISIBLE) {
					ll_building_info.setVisibility(View.GONE);
				}
			}

			@Override
			public void onCameraChangeFinished(CameraPosition cameraPosition) {
				Log.d("CameraPosition", cameraPosition.toString());
				float nowZ = cameraPosition.zoom;
				int currLevel = MapsApiUtils.getInstance().getMaplevels(nowZ);
				Log.i("currLevel", "marketclick:" + marketclick);
				// During a search, camera moves, including those made by renderBuildingMap, do not
				// trigger another fetch.
				if (search) {
					return;
				}
				Log.i("Retrofit", "currLevel:" + currLevel + "mapLevel:" + mapLevel);
				getProjection();
				// The level follows the zoom bucket from MapsApiUtils. The prompt layout swaps at
				// level 4, and the view is then refetched at that level.
				if (mapLevel <= 4) {
					if (currLevel == 4) {
						llPrompt.setVisibility(View.GONE);
						rlPrompt.setVisibility(View.VISIBLE);
					} else {
						llPrompt.setVisibility(View.VISIBLE);
						rlPrompt.setVisibility(View.GONE);
					}
					mapLevel = currLevel;
					requestData();
				}

			}
		});
		uiSettings = tencentMap.getUiSettings();

		uiSettings.setZoomGesturesEnabled(true);
		uiSettings.setScaleViewPosition(0);
		uiSettings.setScrollGesturesEnabled(true);
		tencentMap = mapView.getMap();

	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v);
		// Opens the filter screen with the current query. Request code 103 is the one
		// onActivityResult checks.
		if (v.getId() == R.id.iv_search) {
			startActivityForResult(FilterProjectsActivity.actionView(getActivity(), hkMapBody), 103);
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	private void renderAreaMap() {
		tencentMap.clear();
		clearMap();
		// Level 4 or a pending search draws one marker per building. Below level 4, each group
		// gets a marker showing its name and count, tagged with its MapBuild so onMarkerClick can
		// read it.
		if (mapLevel==4  | search) { //含字，或者级别4，绘制建筑物
			renderBuildingMap();
			// Cleared here as well as in renderBuildingMap, so a search affects only one render.
			search = false;
			return;
		}
		double lat;
		double lng;
		if (mapInfoList != null && !mapInfoList.isEmpty()) {
			for (MapBuild mapInfo : mapInfoList) {
				lat = mapInfo.pointX;
				lng = mapInfo.pointY;
				View inflate = View.inflate(getActivity(), R.layout.item_map_marker, null);
				TextView textView = (TextView) inflate.findViewById(R.id.tv_marker);
				textView.setText(mapInfo.name + "\n" + mapInfo.countPro);
				MarkerOptions markerOptions = new MarkerOptions();
				markerOptions.position(new LatLng(lat, lng));
				Marker marker = tencentMap.addMarker(markerOptions);
				marker.setTag(mapInfo);
				marker.setIcon(BitmapDescriptorFactory.fromView(inflate));
				marker.hideInfoWindow();
			}
		}
		// Drawing finished, so group markers can be clicked again.
		marketclick = false;
	}

	private void renderBuildingMap() {
		if (mapInfoList != null) {
			int size = mapInfoList.size();
			for (int i = 0; i < size; i++) {
				MapBuild mapBuild = mapInfoList.get(i);
				// Skips a building whose id already has a marker in this render.
				if (mapBuildsCache.contains(mapBuild.id)) {
					continue;
				}
				MarkerOptions options = new MarkerOptions();
				mapBuildsCache.add(mapBuild.id);
				// For a search, the first building in the list centres the map at zoom
				// map_step[3]. search is then cleared, so later buildings do not move the camera.
				if (search) {
					if (i == 0) {
						CameraUpdate up = CameraUpdateFactory.newLatLng(new LatLng(mapBuild.pointX, mapBuild.pointY));
						tencentMap.moveCamera(up);
						tencentMap.moveCamera(CameraUpdateFactory.zoomTo(MapsApiUtils.map_step[3]));
						search = false;
					}
				}
				// Tab 0 draws a view marker with name and stock count, purple for industrial and
				// red otherwise. Tab 1 uses the map_3 or map_1 drawables.
				if (tabLayout.getCurrentTab() == 0) {
					Marker marker;
					View inflate = View.inflate(getActivity(), R.layout.hkmap_marker, null);
					TextView tv_building_name = (TextView) inflate.findViewById(R.id.tv_building_name);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						tv_building_name.setElevation(20.0f);
					}
					TextView tv_count = (TextView) inflate.findViewById(R.id.tv_count);

					tv_building_name.setText(mapBuild.name);
					tv_count.setText(String.valueOf(mapBuild.stockCount));
					if (mapBuild.industrial) {
						tv_count.setBackgroundResource(R.color.map_purple);
					} else {
						tv_count.setBackgroundResource(R.color.map_red);
					}
					options.position(new LatLng(mapBuild.pointX, mapBuild.pointY));

					marker = tencentMap.addMarker(options);
					marker.setIcon(BitmapDescriptorFactory.fromView(inflate));
					marker.setTag(mapBuild);

					marker.hideInfoWindow();
				} else {
					if (mapBuild.industrial) {
						options.position(new LatLng(mapBuild.pointX, mapBuild.pointY)).title(mapBuild.name).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_3));
					} else {
						options.position(new LatLng(mapBuild.pointX, mapBuild.pointY)).title(mapBuild.name).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_1));
					}
					Marker marker = tencentMap.addMarker(options);
					marker.setTag(mapBuild);
					marker.hideInfoWindow();
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		// Balances the bus registration made in onCreateView.
		DataModule.uiBus().unregister(this);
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
		mapView.onStop();
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful return from the filter screen is handled; cancellations leave the
		// query unchanged.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		if (requestCode == 103) {
			if (null != data) {
				// The filter screen's query replaces the whole hkMapBody. With a blank keyword the
				// camera resets and a normal refetch follows. With a keyword, level 4 and search
				// mode make the first result centre the map.
				hkMapBody = (HKMapBody) data.getSerializableExtra("args");
				if (hkMapBody != null) {
					if (Texts.isTrimmedEmpty(hkMapBody.keyword)) {
						initLoaction();
						search = false;
						requestData();
					} else {
						mapLevel = 4;
						search = true;
						requestData();
					}
				}
			}
		}
	}

	/**
	 * Copies the visible bounds into the query as left and right longitudes and top and bottom
	 * latitudes, then adds the camera centre. It runs before every fetch and on each camera stop.
	 */
	private void getProjection() {
		VisibleRegion visibleRegion = tencentMap.getProjection().getVisibleRegion();
		LatLng northeast = visibleRegion.latLngBounds.northeast;
		LatLng southwest = visibleRegion.latLngBounds.southwest;
		hkMapBody.left = southwest.longitude;
		hkMapBody.top = northeast.latitude;
		hkMapBody.right = northeast.longitude;
		hkMapBody.bottom = southwest.latitude;
		hkMapBody.lat = tencentMap.getCameraPosition().target.latitude;
		hkMapBody.lng = tencentMap.getCameraPosition().target.longitude;
	}

	/**
	 * Always consumes the click by returning true. At level 4 it restores the previous highlight,
	 * highlights this marker and fills the info panel. Below level 4 it records the group id and
	 * starts reuestOne. The clicked position is recorded even while a previous click is still
	 * pending.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		curPoint = marker;
		currLatLng = curPoint.getPosition();
		if (tencentMap != null) {
			if (!marketclick) {
				MapBuild mapInfo = (MapBuild) marker.getTag();
				if (mapLevel == 4) {
					// Rebuilds the previously highlighted marker's normal icon from its own
					// MapBuild tag.
					if (curMarker != null) {
						MapBuild mapBuild = (MapBuild) curMarker.getTag();
						if (tabLayout.getCurrentTab() == 0) {
							View view1 = View.inflate(getActivity(), R.layout.hkmap_marker, null);
							TextView textView = (TextView) view1.findViewById(R.id.tv_building_name);
							TextView textView1 = (TextView) view1.findViewById(R.id.tv_count);
							if (mapBuild.industrial) {
								textView1.setBackgroundResource(R.color.map_purple);
							} else {
								textView1.setBackgroundResource(R.color.map_red);
							}
							view1.setElevation(20.0f);
							textView.setText(mapBuild.name);
							textView1.setText(String.valueOf(mapBuild.stockCount));
							textView.setBackgroundResource(R.color.white);
							curMarker.setIcon(BitmapDescriptorFactory.fromView(view1));
						} else {
							if (mapBuild.industrial) {
								curMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_3));
							} else {
								curMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_1));
							}
						}

					}
					if (tabLayout.getCurrentTab() == 0) {
						View view2 = View.inflate(getActivity(), R.layout.hkmap_marker, null);
						TextView textView2 = (TextView) view2.findViewById(R.id.tv_building_name);
						TextView textView3 = (TextView) view2.findViewById(R.id.tv_count);
						textView2.setText(mapInfo.name);
						textView3.setText(String.valueOf(mapInfo.stockCount));
						if (mapInfo.industrial) {
							textView3.setBackgroundResource(R.color.map_purple);
						} else {
							textView3.setBackgroundResource(R.color.map_red);
						}
						// The map_choice background (tab 0) or the map_2 drawable (tab 1) marks
						// the selected building until another marker is clicked.
						textView2.setBackgroundResource(R.color.map_choice);
						marker.setIcon(BitmapDescriptorFactory.fromView(view2));
					} else {
						marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_2));

					}
					curMarker = marker;
					try {
						showBuildingInfo(ll_building_info, mapInfo);
					} catch (Exception e) {
						// A failure while filling the panel is shown as a toast instead of
						// escaping the click callback.
						Toaster.show(getActivity(), e.getMessage());
					}
				} else {
					hkMapBody.id = mapInfo.id;
					if (mapLevel < 4) {
						// From level 3, the drill-down reaches building level 4, so the
						// building-level prompt is shown in advance.
						if (mapLevel == 3) {
							llPrompt.setVisibility(View.GONE);
							rlPrompt.setVisibility(View.VISIBLE);
						}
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
	 * Fills the info panel from one building and stores it as the panel's tag for the detail
	 * click.
	 */
	private void showBuildingInfo(View view, MapBuild mapBuild) {
		ll_building_info.setVisibility(View.VISIBLE);
		if (mapBuild != null) {
			Picasso.with(getActivity()).load(mapBuild.image).placeholder(R.drawable.loading_small).into(imageView);
			// A blank name is stored back into the object as an empty string.
			mapBuild.name = Texts.isTrimmedEmpty(mapBuild.name) ? "" : mapBuild.name;
			titleText.setText(mapBuild.name);

			addressText.setText(mapBuild.address3Cn + " " + mapBuild.address4Cn);
			{
				String priceLow = mapBuild.priceMin;
				String price;
				// Price text: if min equals max, one value is shown; an empty min falls back to
				// max; otherwise the text is "min-max". For example, "10" and "20" give "HK$
				// 10-20".
				if (priceLow != null && !TextUtils.isEmpty(priceLow)) {
					if (priceLow.equals(mapBuild.priceMax)) {
						price = priceLow;
					} else {
						price = priceLow + "-" + mapBuild.priceMax;
					}
				} else {
					price = mapBuild.priceMax;
				}

				priceText2.setText("HK$ " + price);
			}
			String salesFrom = Texts.digitalProcessing(mapBuild.salesFrom);
			String salesTo = Texts.digitalProcessing(mapBuild.salesTo);
			String sales;
			// Sales range follows the same rule after digitalProcessing: equal ends show one
			// value.
			if (!salesFrom.equals(salesTo)) {
				sales = salesFrom + "-" + salesTo;
			} else {
				sales = salesFrom;
			}
			tvSales.setText(sales);
			priceUnit.setText(ConstantConfig.excuteSaleTypeCn(mapBuild.saleType, mapBuild.cityPriceUnit));
			// For HK, the unit text from ConstantConfig is replaced by a per-square-foot monthly
			// label with the area type.
			if (DataModule.instance().isHK()) {
				priceUnit.setText(String.format("/sf.(%s)/Mth", mapBuild.areaType));
			}
		}
		ll_building_info.setTag(R.id.common_adapter_data_tag, mapBuild);
	}

	@Override
	public void onMapClick(LatLng latLng) {
		// Ignores a map click at exactly the last clicked marker's position; any other click hides
		// the info panel.
		if (currLatLng != null) {
			if (currLatLng.equals(latLng)) {
				return;
			}
		}
		if (ll_building_info.getVisibility() == View.VISIBLE) {
			ll_building_info.setVisibility(View.GONE);
		}
	}

	@Subscribe
	public void onCitySelected(CitySelectedEvent event) {
		// Only the toolbar title follows the selected city; the cityname field used in requests is
		// not updated here.
		app_toolbar_title.setText(DataModule.instance().getLocation().getMyCityName() + " " + getString(R.string.map));
	}
}
