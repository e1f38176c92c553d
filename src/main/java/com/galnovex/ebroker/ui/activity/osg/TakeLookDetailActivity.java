/*
 * Displays a viewing plan: its details, an editable list of buildings, and a driving route between
 * the buildings on a map, plus a share action. onCreate reads the plan id into body, wires the
 * share dialog and the edit button, creates the route search with this activity as its listener,
 * and starts getTakeLookPlan. When the plan arrives, onSuccess fills the text views and the list
 * and drops markers on the map. It also stores the start, end and waypoints in mStartPoint,
 * mEndPoint and latLonPointList, then requests a driving route. onDriveRouteSearched draws the
 * first path returned. takeLookDetailInfo holds the loaded plan, which share and onClick read
 * later. The map view needs the activity's lifecycle calls, so the overrides forward them.
 */
package com.galnovex.ebroker.ui.activity.osg;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.app.OsgBaseActivity;
import com.galnovex.ebroker.data.OSGDataModule;
import com.galnovex.ebroker.data.entity.PlanIdBody;
import com.galnovex.ebroker.data.info.TakeLookInfo;
import com.galnovex.ebroker.databinding.ActivityTakeLookDetailBinding;
import com.galnovex.ebroker.ptlrecyclerview.SimpleAdapter.SimpleAdapter;
import com.galnovex.ebroker.ptlrecyclerview.SimpleAdapter.ViewHolder;
import com.galnovex.ebroker.ui.dialog.EditTakeLookBuildingDialog;
import com.galnovex.ebroker.ui.dialog.ShareDialog;
import com.galnovex.ebroker.util.DataUtil;
import com.galnovex.ebroker.util.DrivingRouteOverlay;
import com.galnovex.ebroker.util.ShareUtils;
import com.galnovex.ebroker.util.ToolbarUtil;
import com.galnovex.ebroker.util.task.SafeAsyncTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class TakeLookDetailActivity extends OsgBaseActivity implements RouteSearch.OnRouteSearchListener, View.OnClickListener, ShareDialog.Share {
    /**
     * Intent key under which callers pass the plan id. It is read as an int, with 0 when absent.
     */
    public static String Extra = "takeLookId";
    ActivityTakeLookDetailBinding binding;
    /**
     * onSuccess mutates these two points in place instead of replacing them, so the route query
     * and DrivingRouteOverlay both see the updated values.
     */
    private LatLonPoint mStartPoint = new LatLonPoint(39.942295, 116.335891);//起点
    private LatLonPoint mEndPoint = new LatLonPoint(39.995576, 116.481288);//终点
    RouteSearch routeSearch;
    AMap aMap;
    PlanIdBody body = new PlanIdBody();
    TakeLookInfo takeLookDetailInfo;
    EditTakeLookBuildingDialog dialog;
    /**
     * Holds the buildings between the first and the last, in list order. onSuccess fills it, and
     * the same list goes to both the route query and the overlay.
     */
    List<LatLonPoint> latLonPointList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_take_look_detail);
        // The dialog calls back into share(int) with the chosen target type.
        shareDialog = new ShareDialog(this);
        shareDialog.setShare(this);
        // body carries only the plan id and is sent unchanged by getTakeLookPlan.
        body.planId = getIntent().getIntExtra(Extra, 0);
        ImageView ivShare = findViewById(R.id.iv_share);
        ivShare.setVisibility(View.VISIBLE);
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                shareDialog.showBgWhite(activity);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        ToolbarUtil.show(this, "带看计划路线图");

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Route results come back through this activity's OnRouteSearchListener methods. Only
        // onDriveRouteSearched does any work.
        if (routeSearch == null) {
            routeSearch = new RouteSearch(this);
            //设置监听
            routeSearch.setRouteSearchListener(this);
        }
        // The map view receives onCreate with the saved state before getMap is called. The later
        // lifecycle overrides forward onResume, onPause, onSaveInstanceState and onDestroy.
        binding.roadmap.onCreate(savedInstanceState);
        aMap = binding.roadmap.getMap();
        binding.ivEdit.setOnClickListener(this);
        getTakeLookPlan();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public void getTakeLookPlan() {
        new SafeAsyncTask<Void, Void, TakeLookInfo>() {
            protected void onStart() {
                super.onStart();

            }

            @Override
            protected TakeLookInfo doTask(Void... params) throws Exception {
                return OSGDataModule.getInstance().getTakeLookPlan(body);
            }

            @Override
            protected void onSuccess(TakeLookInfo result) {
                super.onSuccess(result);
                takeLookDetailInfo = result;
                // The plan time and the gathering time are formatted with two different DataUtil
                // formatters.
                binding.tvLookTime.setText(DataUtil.getLongToString(takeLookDetailInfo.planTime));
                binding.tvCompanyName.setText(takeLookDetailInfo.company);
                binding.tvCustomerName.setText(takeLookDetailInfo.clientName);
                binding.tvTakeLookPeople.setText(takeLookDetailInfo.planAgentName);
                binding.tvAggregateAddress.setText(takeLookDetailInfo.togetherAddress);
                binding.tvAggregateTime.setText(DataUtil.getLongToString2(takeLookDetailInfo.togetherTime));
                binding.tvPhotoNumber.setText(takeLookDetailInfo.phone);
                binding.tvRemark.setText(takeLookDetailInfo.remark);
                // The adapter is built over the same takeLookBuildings list that the delete
                // handler removes from, so a removal changes what the adapter shows.
                binding.recyclerView.setAdapter(new SimpleAdapter<TakeLookInfo.TakeLookBuilding>(activity, takeLookDetailInfo.takeLookBuildings, R.layout.item_take_look_detail) {
                    @Override
                    protected void onBindViewHolder(final ViewHolder viewHolder, final TakeLookInfo.TakeLookBuilding data) {
                        // The check runs at bind time, and only a row bound at the last position
                        // hides its connector line.
                        if (viewHolder.getAdapterPosition() == takeLookDetailInfo.takeLookBuildings.size() - 1) {
                            ((ImageView) viewHolder.getView(R.id.iv_line)).setVisibility(View.GONE);
                        }
                        ((TextView) viewHolder.getView(R.id.tv_address)).setText(data.detailAddress);
                        ((TextView) viewHolder.getView(R.id.tv_building_name)).setText(data.buildingNameCn);
                        TextView tvRemark = ((TextView) viewHolder.getView(R.id.tv_remark));
                        TextView tvLookTime = ((TextView) viewHolder.getView(R.id.tv_lookTime));
                        tvRemark.setText(data.remark);
                        tvLookTime.setText(data.planTime);
                        ((ImageView) viewHolder.getView(R.id.iv_edit)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v);
                                // The dialog receives the building object itself, not a copy made
                                // here.
                                dialog = new EditTakeLookBuildingDialog(TakeLookDetailActivity.this, data);
                                dialog.show();
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                        ((ImageView) viewHolder.getView(R.id.iv_delete)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v);
                                // Deletion is refused when fewer than two buildings remain, so the
                                // list never drops below one. With 2 buildings, one delete leaves
                                // 1 and further taps return early. The row is removed at the
                                // holder's current position, followed by notifyItemRemoved.
                                if (takeLookDetailInfo.takeLookBuildings.size() < 2) {
                                    NBSActionInstrumentation.onClickEventExit();
                                    return;
                                }
                                int pos = viewHolder.getPosition();
                                takeLookDetailInfo.takeLookBuildings.remove(pos);
                                notifyItemRemoved(pos);
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                    }
                });
                ArrayList<MarkerOptions> markerOptionsList = new ArrayList<>();
                // Index 0 sets the start, the last index sets the end, and every index in between
                // becomes a waypoint. With 4 buildings, the start is 0, the waypoints are 1 and 2,
                // and the end is 3. The start also sets the end, so a single building is both the
                // start and the end.
                for (int i = 0; i < takeLookDetailInfo.takeLookBuildings.size(); i++) {
                    TakeLookInfo.TakeLookBuilding building = takeLookDetailInfo.takeLookBuildings.get(i);
                    // Longitude comes from the lot field, and both values are unboxed from Double.
                    Double lng = building.lot;
                    Double lat = building.lat;
                    if (i == 0) {
                        mStartPoint.setLatitude(lat);
                        mStartPoint.setLongitude(lng);
                        mEndPoint.setLatitude(lat);
                        mEndPoint.setLongitude(lng);
                    } else if (i == takeLookDetailInfo.takeLookBuildings.size() - 1) {
                        mEndPoint.setLatitude(lat);
                        mEndPoint.setLongitude(lng);
                    } else {
                        // A new point is built for each middle building. Every building, including
                        // the first and last, also gets a marker.
                        LatLonPoint point = new LatLonPoint(building.lat, building.lot);
                        latLonPointList.add(point);
                    }
                    //设置Marker的经纬度
                    MarkerOptions markerOption = new MarkerOptions();
                    markerOption.position(new LatLng(lat, lng));
                    markerOptionsList.add(markerOption);
                }
                // Passing true to addMarkers moves the camera to the added markers. Each marker
                // then gets the map_icon3 image and has its info window hidden.
                ArrayList<Marker> markers = aMap.addMarkers(markerOptionsList, true);
                for (int i = 0; i < markers.size(); i++) {
                    Marker marker = markers.get(i);
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_icon3));
                    marker.hideInfoWindow();
                }
                // The query uses the default single-route driving strategy, the collected
                // waypoints, no avoid polygons and an empty avoid road.
                RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
                RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
                        RouteSearch.DRIVING_SINGLE_DEFAULT, latLonPointList, null, "");
                // The route is computed asynchronously, and the result arrives in
                // onDriveRouteSearched.
                routeSearch.calculateDriveRouteAsyn(query);//开始算路
            }

            @Override
            protected void onException(Exception e) {
                super.onException(e);

            }
        }.executeOnDefaultThreadPool();
    }

    /**
     * 驾乘路线搜索结果回调
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Clearing removes every overlay, including the building markers added in onSuccess,
        // before the route is drawn.
        aMap.clear();// 清理地图上的所有覆盖物
        // Only the first path is used. A null result or a null or empty path list shows a toast
        // instead, and errorCode is not examined.
        if (result != null && result.getPaths() != null
                && result.getPaths().size() > 0) {
            final DrivePath drivePath = result.getPaths().get(0);
            if (drivePath == null) {
                return;
            }

            // The overlay starts at the result's start position and ends at mEndPoint, passing
            // through latLonPointList. Node icons and traffic colouring are switched off.
            // removeFromMap runs before addToMap, and zoomToSpan fits the camera to the route.
            DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                    activity, aMap, drivePath, result.getStartPos(),
                    mEndPoint, latLonPointList);
            drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
            drivingRouteOverlay.setIsColorfulline(false);//是否用颜色展示交通拥堵情况
            drivingRouteOverlay.removeFromMap();
            drivingRouteOverlay.addToMap();
            drivingRouteOverlay.zoomToSpan();
        } else {
            Toast.makeText(activity, "没有线路", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The map view is destroyed after the superclass call. The other map lifecycle forwards follow
     * below.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.roadmap.onDestroy();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        binding.roadmap.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.roadmap.onPause();
    }

    /**
     * The map view's state is written into the same bundle, and onCreate later passes that bundle
     * back to the map view.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.roadmap.onSaveInstanceState(outState);
    }

    //下面的方法目前没有用到的
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {

    }

    /**
     * Only the top-level edit view, registered through binding.ivEdit, is routed here. It opens
     * EditTakeLookActivity with the current takeLookDetailInfo as an extra.
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (view.getId() == R.id.iv_edit) {
            Intent intent = new Intent(this, EditTakeLookActivity.class);
            intent.putExtra(EditTakeLookActivity.TakeLookDetailInfoExtra, takeLookDetailInfo);
            startActivity(intent);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Results are forwarded to UMShareAPI so the share SDK can finish flows it started through
     * startActivityForResult.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void share(int type) {
        // Nothing is shared until the plan has loaded.
        if (takeLookDetailInfo == null) {
            return;
        }
        SHARE_MEDIA share_media;
        // Type 1 maps to WEIXIN and type 2 to WEIXIN_CIRCLE. Every other value falls back to
        // EMAIL.
        if (type == 1) {
            share_media = SHARE_MEDIA.WEIXIN;
        } else if (type == 2) {
            share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else {
            share_media = SHARE_MEDIA.EMAIL;
        }
        String image = takeLookDetailInfo.buildingPhotoUrl;
        // The title reuses the displayed plan time text, so it matches the formatter used in
        // onSuccess.
        String title = binding.tvLookTime.getText().toString() + "带看计划";
        StringBuilder stringBuilder = new StringBuilder();
        // Each name is followed by a comma: buildings "A" and "B" produce "A,B,".
        for (TakeLookInfo.TakeLookBuilding building : takeLookDetailInfo.takeLookBuildings) {
            stringBuilder.append(building.buildingNameCn).append(",");
        }
        // The share page is keyed by the loaded plan's id, not by body.planId.
        String url = OSGDataModule.BASE_URL + "/onebroker_api/template/takeLookBuildingShare.html?key=" + takeLookDetailInfo.id;
        ShareUtils.shareShare(share_media, this, title, stringBuilder.toString(), image, url);
        shareDialog.dismiss();
    }

    /**
     * This override and the ones below only wrap input and lifecycle callbacks with
     * instrumentation begin and end calls around the superclass call.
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
