/*
 * Wraps one Baidu LocationClient that fetches the device's city and passes it to a caller-supplied
 * listener. getInstance builds the client on the application context and registers the callback
 * and options. Callers then chain setLocationListener and startLocation. The first fix received
 * stops the client, so each start gives at most one report. Only a fix of an accepted type with a
 * non-null city reaches the listener.
 */
package com.galnovex.ebroker.module.location;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationLogic {
    /**
     * Built once in the constructor from the application context, so the singleton holds no
     * activity.
     */
    private LocationClient mLocationClient = null;
    private static LocationLogic mInstance;
    /**
     * Set through setLocationListener; it must be set before a fix arrives, because the callback
     * calls it without a null check.
     */
    private LocationListener locationListener;

    public interface LocationListener{
        void onSuccess(String city);
    }

    public BDAbstractLocationListener myListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Stopping first makes each start a one-shot request; the one-second scan span would
            // otherwise keep delivering fixes.
            stopLocation();
            //判断定位是不是成功了，只有成功时才回调
            if (location!=null&&isGetLocationSuccess(location)){
                if (location.getCity()!=null){
                    locationListener.onSuccess(location.getCity());
                }
            }
        }
    };

    private boolean isGetLocationSuccess(BDLocation location){
        // Accepts GPS and network fixes plus location type 66; any other type, failures included,
        // gives false.
        if (location.getLocType()==BDLocation.TypeGpsLocation||location.getLocType()==BDLocation.TypeNetWorkLocation||location.getLocType()==66){
            return true;
        }else {
            return false;
        }
    }

    private LocationLogic(Context mContext) {
        mLocationClient = new LocationClient(mContext.getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        mLocationClient.setLocOption(getLocationClientOption());
    }

    /**
     * Synchronized so concurrent first calls create only one instance; the context passed on later
     * calls is ignored.
     */
    public static synchronized LocationLogic getInstance(Context mContext) {
        if (mInstance == null) {
            mInstance = new LocationLogic(mContext);
        }
        return mInstance;
    }

    private LocationClientOption getLocationClientOption() {
        LocationClientOption option = new LocationClientOption();
        //可选，设置定位模式
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Device_Sensors);
        //可选，设置返回经纬度坐标类型
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        option.setCoorType("bd09ll");
        //可选，设置发起定位请求的间隔，int类型，单位ms
        option.setScanSpan(1000);
        //可选，设置是否需要地址信息
        option.setIsNeedAddress(true);
        //可选，设置是否使用gps
        option.setOpenGps(true);
        //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setLocationNotify(false);
        //可选，设置是否需要地址描述
        option.setIsNeedLocationDescribe(true);
        //可选，设置是否需要周边POI列表
        option.setIsNeedLocationPoiList(false);
        //可选，定位SDK内部是一个service，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程
        option.setIgnoreKillProcess(false);
        //可选，设置是否收集CRASH信息
        option.SetIgnoreCacheException(true);
        //可选，设置是否需要过滤Gps仿真结果
        option.setEnableSimulateGps(true);
        return option;
    }

    public LocationLogic startLocation() {
        // Starts only when idle, so repeated calls do not restart a running client.
        if (mLocationClient != null && !mLocationClient.isStarted()) {
            mLocationClient.start();
        }
        return this;
    }

    public void stopLocation() {
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
    }

    public LocationLogic setLocationListener(LocationListener locationListener) {
        this.locationListener = locationListener;
        return this;
    }
}
