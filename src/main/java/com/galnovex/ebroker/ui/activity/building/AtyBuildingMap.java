/*
 * Shows buildings as markers on a Baidu map for the area currently on screen, filtered by the sale
 * status, property type and price chosen in a push-down bar. init schedules the first load, and
 * every finished pan or zoom schedules another through mHandler, so a burst of gestures collapses
 * into one delayed request. requestBuildingList turns the screen corners into latitude and
 * longitude bounds and asks BuildingLogic for buildings, then addOverlay replaces all markers with
 * the result. Each marker carries its BuildingInfo, which a tap copies into the info card; tapping
 * the card opens the project detail screen and tapping the empty map hides it.
 */
package com.galnovex.ebroker.ui.activity.building;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.galnovex.common.entity.ResponseData;
import com.galnovex.common.listener.ILogicListener;
import com.galnovex.common.util.StringUtils;
import com.galnovex.common.util.ToastMng;
import com.galnovex.common.util.ViewHolder;
import com.galnovex.common_content.response.building.BuildingInfo;
import com.galnovex.common_logic.logic.building.BuildingLogic;
import com.galnovex.ebroker.R;
import com.galnovex.ebroker.module.condition.ConditionLogic;
import com.galnovex.ebroker.module.condition.ConditionOption;
import com.galnovex.ebroker.module.map.MapLogic;
import com.galnovex.ebroker.ui.activity.EBrokerActivity;
import com.galnovex.ebroker.ui.view.PuchDownLayout;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 按地图找楼盘
 *
 */
public class AtyBuildingMap extends EBrokerActivity {

    private MapView bmap_view;
    private PuchDownLayout pd_layout;
    private BaiduMap mBaiduMap;
    /**
     * Both icons are built once in initData, shared by every marker addOverlay creates, and
     * recycled in onDestroy.
     */
    private BitmapDescriptor mAgentIcon, mNormalIcon;
    /**
     * Info card; its R.id.common_adapter_data_tag tag holds the BuildingInfo last shown, which its
     * click listener reads back.
     */
    private View ll_building_info;

    /**
     * Created with REQUEST_TAG in initData and cancelled and dropped in onDestroy.
     */
    private BuildingLogic mBuildingLogic;

    @Override
    protected boolean isShowStatus() {
        return false;
    }

    @Override
    protected int initResId() {
        return R.layout.activity_building_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bmap_view = (MapView)findViewById(R.id.bmap_view);
    }

    @Override
    protected void init(){
        initView();
        initData();
        initListener();

        // The first load goes through the same delayed path as map moves, with the loading
        // indicator on.
        startDelayRequest(true);
    }

    /**
     * 初始化view
     */
    private void initView(){
        pd_layout = (PuchDownLayout) findViewById(R.id.pd_layout);
        ll_building_info = findViewById(R.id.ll_building_info);
    }

    /**
     * 初始化数据
     */
    private void initData(){
        mBuildingLogic = new BuildingLogic(REQUEST_TAG);

        pd_layout.setMarginLeft(getResources().getDimensionPixelOffset(R.dimen.px200));
        // The bar starts with the map's default conditions; the left, center and right selections
        // are read by requestBuildingList.
        pd_layout.setTitleItems(ConditionLogic.getInstance().getBuildingMapCondition());

        mBaiduMap = bmap_view.getMap();
        mAgentIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_agent_normal);
        mNormalIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_normal_normal);

        PointF pointF = MapLogic.getLocation();
        // LatLng takes latitude first, so the x of the stored location is used as latitude and y
        // as longitude.
        LatLng cenpt = new LatLng(pointF.x, pointF.y);

        // The map opens centred on that location at zoom level 15.
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(cenpt)
                .zoom(15)
                .build();

        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);


    }

    /**
     * 初始化listener
     */
    private void initListener(){
        pd_layout.setPushClickListener(new PuchDownLayout.PushClickListener() {
            @Override
            public void leftClick() {
                //售卖状态
                if(pd_layout.isPush()){
                    // The drop-down is filled only while the bar reports it is pushed,
                    // preselecting the current left option.
                    pd_layout.setPushDownData(ConditionLogic.getInstance().getBuildingSaleCondition(), pd_layout.getLeftSelectedOption());
                }
            }
            @Override
            public void centerClick() {
                //物业类型
                if(pd_layout.isPush()){
                    pd_layout.setPushDownData(ConditionLogic.getInstance().getBuildingTypeCondition(), pd_layout.getCenterSelectedOption());
                }
            }
            @Override
            public void rightClick() {
                //价格
                if(pd_layout.isPush()){
                    // The price options are built from the value of the selected sale status.
                    pd_layout.setPushDownData(ConditionLogic.getInstance().getBuildingPriceCondition(pd_layout.getLeftSelectedOption().getValue()), pd_layout.getRightSelectedOption());
                }
            }

            @Override
            public void onOptionClicked(int position, ConditionOption option) {
                // For position 1 the chosen option replaces element 0 of a fresh building
                // condition list, which then becomes the title row. Any option choice then loads
                // at once with the loading indicator, skipping the delay.
                if(position == 1){
                    List<ConditionOption> optionList = ConditionLogic.getInstance().getBuildingCondition();
                    optionList.set(0, option);
                    pd_layout.setTitleItems(optionList);
                }
                requestBuildingList(true);
            }
        });

        //地图状态改变监听事件
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                Log.d(TAG, "---->onMapStatusChangeFinish");
                // Each finished pan or zoom drops any queued load and schedules a new one without
                // the loading indicator, so only the viewport where the map settles is requested.
                mHandler.removeMessages(MSG_LOAD_DATA);
                startDelayRequest(false);
            }
        });

        //marker的点击事件
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Markers made by addOverlay carry their BuildingInfo under the key "info".
                // Returning true consumes the tap.
                Object obj = marker.getExtraInfo().get("info");
                if(obj != null && obj instanceof BuildingInfo){
                    BuildingInfo info = (BuildingInfo) obj;
                    showBuildingInfo(ll_building_info, info);
                }
                return true;
            }
        });

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            /**
             * 地图单击事件回调函数
             * @param latLng 点击的地理坐标
             */
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on empty map hides the card.
                if(ll_building_info.getVisibility() == View.VISIBLE){
                    ll_building_info.setVisibility(View.GONE);
                }
            }
            /**
             * 地图内 Poi 单击事件回调函数
             * @param mapPoi 点击的 poi 信息
             */
            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // POI taps are left unhandled.
                return false;
            }
        });

        ll_building_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is set by showBuildingInfo. Project type, building id and data source
                // are what the detail screen receives.
                Object obj = ll_building_info.getTag(R.id.common_adapter_data_tag);
                if(obj != null && obj instanceof BuildingInfo){
                    BuildingInfo info = (BuildingInfo) obj;
                    Intent intent = new Intent(AtyBuildingMap.this, AtyProjectDetail.class);
                    intent.putExtra("projectType", info.getProject_type());
                    intent.putExtra("budId", info.getBud_id());
                    intent.putExtra("dbSource", info.getDb_source());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the queued message keeps a pending load from running against the destroyed map.
        mHandler.removeMessages(MSG_LOAD_DATA);
        mBuildingLogic.cancelRequest();
        mBuildingLogic = null;

        // The shared icons are released only now, after no more markers can be added.
        mAgentIcon.recycle();
        mNormalIcon.recycle();

        bmap_view.onDestroy();
        bmap_view = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView needs the activity's resume and pause forwarded to it.
        bmap_view.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bmap_view.onPause();
    }

    /**
     * 点击事件
     */
    public void itemClick(View v){
        // Only ll_left is handled; it closes the screen.
        if(v.getId() == R.id.ll_left){
            finish();
        }
    }


    //------------------------------------ 请求数据 ----------------------------------------//

    private final int MSG_LOAD_DATA = 1;
    /**
     * Debounce delay in milliseconds before a queued load runs.
     */
    private final int DELAY_TIME = 500;
    /**
     * Built with no Looper, so messages run on the thread that created the activity, where map and
     * view calls are made.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_LOAD_DATA:
                    // arg1 carries the loading flag set by startDelayRequest: 1 shows the
                    // indicator, 0 does not.
                    requestBuildingList(msg.arg1 == 1);
                    break;
            }
        }
    };

    /**
     * 触发延时request
     */
    private void startDelayRequest(boolean isShowLoading){
        // Removing first keeps at most one load queued; a second call within 500 ms restarts the
        // wait.
        mHandler.removeMessages(MSG_LOAD_DATA);
        Message msg = mHandler.obtainMessage(MSG_LOAD_DATA);
        msg.arg1 = isShowLoading ? 1 : 0;
        this.mHandler.sendMessageDelayed(msg, DELAY_TIME);
    }

    /**
     * request building list
     */
    private void requestBuildingList(boolean isShowLoading){
        if(isShowLoading){
            showLoading();
        }

        //计算地图左上角和右下角的坐标
        LatLng leftTopCorner = mBaiduMap.getProjection().fromScreenLocation(new Point(0,0));
        // Screen point (0,0) and (width,height) are converted to map coordinates. Min and max
        // order the bounds whichever corner is larger, e.g. latitudes 31.25 and 31.20 give minLat
        // 31.20 and maxLat 31.25. minLot and maxLot hold longitudes.
        LatLng rightBottomCorner = mBaiduMap.getProjection().fromScreenLocation(new Point(bmap_view.getWidth() ,bmap_view.getHeight()));
        double minLat = Math.min(leftTopCorner.latitude, rightBottomCorner.latitude);
        double maxLat = Math.max(leftTopCorner.latitude, rightBottomCorner.latitude);
        double minLot = Math.min(leftTopCorner.longitude, rightBottomCorner.longitude);
        double maxLot = Math.max(leftTopCorner.longitude, rightBottomCorner.longitude);

        // The bounds are sent as strings by concatenation, e.g. 31.2 + "" gives "31.2", together
        // with the loaded city and the values of the three bar selections.
        mBuildingLogic.getBuildingListByLocation(
                ConditionLogic.getInstance().loadCity(),
                pd_layout.getLeftSelectedOption().getValue(),
                pd_layout.getCenterSelectedOption().getValue(),
                pd_layout.getRightSelectedOption().getValue(),
                minLat + "", maxLat + "", minLot + "", maxLot + "",
                new ILogicListener() {
                    @Override
                    public void onSuccess(ResponseData data) {
                        // The indicator is hidden on both paths, also when it was never shown.
                        hideLoading();
                        if(data.isSuccess()){
                            // The payload is cast to a building list without a check.
                            List<BuildingInfo> items = (List<BuildingInfo>) data.getData();
                            addOverlay(items);
                        }else{
                            ToastMng.toastShow(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        hideLoading();
                        // An empty error message falls back to the generic request error text.
                        if(TextUtils.isEmpty(msg)){
                            ToastMng.toastShow(R.string.request_error);
                        }else{
                            ToastMng.toastShow(msg);
                        }
                    }
                });
    }

    private void addOverlay(List<BuildingInfo> infoList){
        //清空地图
        mBaiduMap.clear();

        for (BuildingInfo info : infoList){
            // Buildings missing either coordinate get no marker.
            if(TextUtils.isEmpty(info.getLat()) || TextUtils.isEmpty(info.getLot())){
                continue;
            }
            //定义Maker坐标点
            LatLng latLng = new LatLng(StringUtils.parseDouble(info.getLat()), StringUtils.parseDouble(info.getLot()));
            //构建MarkerOption，用于在地图上添加Marker
            MarkerOptions options = new MarkerOptions().position(latLng).zIndex(5);
            // Project type "1" gets the agent icon; any other value, including null, gets the
            // normal icon.
            if("1".equals(info.getProject_type())){
                options = options.icon(mAgentIcon);
            }else{
                options = options.icon(mNormalIcon);
            }
            //在地图上添加Marker，并显示
            Marker marker = (Marker) mBaiduMap.addOverlay(options);

            // The building rides on the marker so the marker click listener can show it without
            // another lookup.
            Bundle bundle =new Bundle();
            bundle.putSerializable("info", info);
            marker.setExtraInfo(bundle);
        }
    }

    /**
     * Fills the card from the building, tags the card with it and makes the card visible.
     */
    private void showBuildingInfo(View convertView, BuildingInfo info){
        ImageView iv_building_image = (ImageView) ViewHolder.get(convertView, R.id.iv_building_image);
        TextView tv_building_name = (TextView) ViewHolder.get(convertView, R.id.tv_building_name);
        TextView tv_address = (TextView) ViewHolder.get(convertView, R.id.tv_address);
        TextView tv_price = (TextView) ViewHolder.get(convertView, R.id.tv_price);
        TextView tv_unit = (TextView) ViewHolder.get(convertView, R.id.tv_unit);

        if(info != null){
            if(info.getImage() != null && info.getImage().size() > 0){
                Picasso.with(this).load(info.getImage().get(0)).placeholder(R.drawable.loading_small).into(iv_building_image);
            }

            tv_building_name.setText(info.getBuilding_name_cn());
            tv_address.setText(info.getAddress3_cn() + " " + info.getAddress4_cn());

            // A price range is built only when both ends are present and differ: min "80" and max
            // "120" give "80-120"; min "80" and max "80" give "80". With no min, max is used alone
            // and may be null.
            String price = info.getPrice_min();
            if(price == null || TextUtils.isEmpty(price)){
                price = info.getPrice_max();
            }else{
                if(!TextUtils.isEmpty(info.getPrice_max()) && !price.equals(info.getPrice_max())){
                    price += "-" + info.getPrice_max();
                }
            }
            tv_price.setText(price);

            // Sale types other than "1" and "2" clear tv_unit. The image, when the building has
            // none, keeps what the card already had.
            if("1".equals(info.getSale_type())){
                tv_unit.setText("元/m²/天");
            }else if("2".equals(info.getSale_type())){
                tv_unit.setText("万元/m²");
            }else{
                tv_unit.setText("");
            }

            // Show type "1" overrides the unit chosen above with "万起" and prefixes the price text
            // with "￡", e.g. "80-120" becomes "￡80-120".
            if("1".equals(info.getShow_type())){
                tv_unit.setText("万起");
                tv_price.setText("￡" + tv_price.getText().toString());
            }
        }

        // The tag is set even for a null building, so a later card tap then does nothing.
        convertView.setTag(R.id.common_adapter_data_tag, info);
        convertView.setVisibility(View.VISIBLE);
    }
}
