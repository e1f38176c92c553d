/*
 * Helpers around Tencent maps. They map a camera zoom to a level from 1 to 4, geocode a city name
 * through Tencent search and pass the coordinates to GoogleApiCallBack, and test whether two
 * longitudes differ by more than 0.001. Geocoding failures and results without coordinates are
 * only logged, and the callback is not called then.
 */
package com.galnovex.ebroker.util;

import android.content.Context;
import android.util.Log;

import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Address2GeoParam;
import com.tencent.lbssearch.object.result.Address2GeoResultObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class MapsApiUtils {
    private static MapsApiUtils mapsApiUtils = new MapsApiUtils();
    private static int default_map_level = 12;

    public static synchronized MapsApiUtils getInstance() {
        return mapsApiUtils;
    }

    //根据地图的比例尺确定地图的级别
    public static int[] map_step = {8, 10, 15, 17};

    /**
     * Scans map_step from the top and returns the 1-based index of the highest step not above the
     * zoom. Zoom 16 stops at index 2 and returns 3. Zoom 20 returns 4. Zoom 5 matches nothing and
     * ends at i = 0, so it returns 1, the same as zoom 9.
     */
    public int getMaplevels(float cameraZoom) {
        int i = map_step.length;
        while (i > 0) {
            i--;
            if (cameraZoom >= map_step[i]) {
                Log.i("mapZoomlevel", cameraZoom + "  : " + i);
                break;
            }
        }
        return i + 1;
    }

    public void getMapLoaction(Context context, String cityCode, GoogleApiCallBack callBack) {
        // The check is reversed: it asks whether cityCode is part of this literal. So "HongKong"
        // or "香港" become "香港". A null cityCode throws NullPointerException.
        if ("香港特别行政区HongKong".contains(cityCode)) {
            cityCode = "香港";
        }
        geocoder(context, cityCode, callBack);
    }

    protected void geocoder(Context context, String address, GoogleApiCallBack callBack) {

        TencentSearch tencentSearch = new TencentSearch(context);
        // The same text serves as both the address and the region that limits the search.
        Address2GeoParam obj = new Address2GeoParam(address).region(address);
        tencentSearch.address2geo(obj, new HttpResponseListener<BaseObject>() {

            @Override
            public void onSuccess(int statusCode, BaseObject object) {
                if (object == null) {
                    return;
                }
                // The cast assumes address2geo always answers with an Address2GeoResultObject.
                Address2GeoResultObject obj = (Address2GeoResultObject) object;
                if (obj.result.latLng != null) {
                    Log.e("城市名获取经纬度：", obj.result.latLng.toString());
                    LatLng latLng = obj.result.latLng;
                    // Longitude is passed first, matching the callBackCityLng(lng, lat) order.
                    callBack.callBackCityLng(latLng.longitude, latLng.latitude);
                } else {
                    Log.e("城市名获取经纬度：无坐标", "");
                }
            }

            @Override
            public void onFailure(int statusCode, String message, Throwable throwable) {
                Log.e("根据城市名获取经纬度失败：", "error code:" + statusCode + ", msg:" + message);
            }
        });
    }

    //判断两坐标之差是否超出一定范围
    public static boolean mapoffset(Double lng, Double lng1, int level) {
        double offset = 0.001;
        double offsets = 0d;

        if (lng > lng1) {
            offsets = lng - lng1;
        } else {
            offsets = lng1 - lng;
        }
        return offsets > offset;
    }

/**
 * Receives a geocoded position, with longitude before latitude.
 */
public interface GoogleApiCallBack {
    void callBackCityLng(Double lng, Double lat);
}



}
