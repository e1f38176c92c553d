/*
 * Wraps the Baidu LocationClient in a process-wide singleton for one-shot location requests.
 * getLocation replaces the shared client, configures a single high-accuracy request with address
 * and POI data, and starts it. The inner listener then reports either the BDLocation or a Chinese
 * error message to the caller's LocationCallback1. isLocation separately checks whether location
 * is switched on in system settings.
 */
package com.galnovex.ebroker.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.ArrayList;
import java.util.List;

public class LocationUtils {
    private static LocationUtils instance;

    private LocationUtils() {
    }

    public static LocationUtils getInstance() {
        // Locking on the class makes concurrent first calls create only one instance.
        synchronized (LocationUtils.class) {
            if (instance == null) {
                instance = new LocationUtils();
            }
            return instance;
        }
    }

    private final String TAG = "LocationUtils";
    private LocationClient mLocationClient;
    /**
     * Passed to setLocationMode on each request, so every fix asks for high accuracy.
     */
    private LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;
    /**
     * Passed to setCoorType, so coordinates in the returned BDLocation use this coordinate type.
     */
    private String tempcoor = "bd09ll";
    private LocationCallback mCallback;

    /**
     * Each call stops any earlier client before building a new one, so stopLocation reaches the
     * latest one. The application context keeps the client from referencing the caller.
     */
    public void getLocation(LocationCallback1 callback, Context context) {
        stopLocation();
        mLocationClient = new LocationClient(context.getApplicationContext());
        MyLocationListener myListener = new MyLocationListener(mLocationClient, callback);
        LocationClientOption option = new LocationClientOption();
        // A 15000 ms (15 s) timeout. disableCache on the next line forces a fresh fix instead of a
        // cached one.
        option.setTimeOut(15000);
        option.disableCache(true);
        option.setOpenGps(true);
        option.setLocationMode(tempMode);
        option.setCoorType(tempcoor);
        // A scan span of 0 makes the Baidu client locate once rather than repeat periodically.
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationPoiList(true);
        option.setIsNeedLocationDescribe(true);
        option.setIgnoreKillProcess(true);
        mLocationClient.setLocOption(option);
        // The listener is registered before start() so the first result cannot arrive unheard.
        mLocationClient.registerLocationListener(myListener);
        mLocationClient.start();
    }

    private List<LocationCallback1> mCallBackList = new ArrayList<>();// 回调类集合

    /**
     * Success delivers the BDLocation. Failures deliver a readable Chinese message instead.
     */
    public interface LocationCallback1 {
         void onLocationError(String error);

         void onLocationCallback(BDLocation location);
    }

   public interface LocationCallback {
         void onLocationCallback();
    }

    /**
     * Does nothing when no client exists yet or it has already stopped, so calling it repeatedly
     * is harmless.
     */
    public void stopLocation() {
        if (mLocationClient != null && mLocationClient.isStarted())
            mLocationClient.stop();
    }

    /**
     * 检测是否开启相关定位服务
     */
    public static boolean isLocation(Context context) {
        boolean isContain = false;

        // On KitKat and later the LOCATION_MODE setting decides. If the setting is missing,
        // locationMode stays 0, which equals LOCATION_MODE_OFF, so the result is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int locationMode = 0;
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
            if (locationMode == Settings.Secure.LOCATION_MODE_OFF) {
                isContain = false;
            } else {
                isContain = true;
            }
        } else {
            // On older versions, any non-empty list of allowed providers counts as enabled.
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            isContain = !TextUtils.isEmpty(locationProviders);
        }
        return isContain;

    }

    /**
     * A non-static inner class, so it can read the outer mCallback field alongside its own
     * callback.
     */
    private class MyLocationListener extends BDAbstractLocationListener {
        LocationClient mLocationClient;
        LocationCallback1 mCallback1;

        public MyLocationListener(LocationClient locationClient, LocationCallback1 callback1) {
            this.mLocationClient = locationClient;
            this.mCallback1 = callback1;
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            //获取定位类型、定位错误返回码，具体信息可参照类参考中BDLocation类中的说明
            int error = location.getLocType();
            // Unregistering first means each listener handles exactly one result, success or
            // failure.
            if (mLocationClient != null) mLocationClient.unRegisterLocationListener(this);
            switch (error) {
                // These three types are the successful fixes. Only here is the client stopped;
                // after an error it stays started until stopLocation or the next getLocation.
                case BDLocation.TypeGpsLocation:
                case BDLocation.TypeCacheLocation:
                case BDLocation.TypeNetWorkLocation:
                    if (mLocationClient != null)
                        mLocationClient.stop();
                    if (mCallback != null)
                        mCallback.onLocationCallback();
                    if (mCallback1 != null) mCallback1.onLocationCallback(location);
                    break;

                // Each known error type gets its own message, and the default branch covers every
                // other type code with a generic network hint.
                case BDLocation.TypeCriteriaException:
                    if (mCallback1 != null) {
                        mCallback1.onLocationError("无法获取有效定位依据，定位失败，请检查运营商网络或者wifi网络是否正常开启，尝试重新请求定位");
                    }
                    break;
                case BDLocation.TypeOffLineLocationFail:
                    if (mCallback1 != null) {
                        mCallback1.onLocationError("定位失败，请确认当前手机网络是否通畅，尝试重新请求定位");
                    }
                    break;
                case BDLocation.TypeServerError:
                    if (mCallback1 != null) {
                        mCallback1.onLocationError("服务端定位失败，请您检查是否禁用获取位置信息权限，尝试重新请求定位");
                    }
                    break;
                case BDLocation.TypeNetWorkException:
                    if (mCallback1 != null) {
                        mCallback1.onLocationError("网络异常，没有成功向服务器发起请求，请确认当前手机网络是否通畅，尝试重新请求定位");
                    }
                    break;
                default:
                    if (mCallback1 != null) {
                        mCallback1.onLocationError("定位失败，请确认当前手机网络是否通畅，尝试重新请求定位");
                    }
                    break;
            }
        }
    }
}
