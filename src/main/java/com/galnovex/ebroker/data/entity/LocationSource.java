/*
 * Holds two locations, the device's current one and a city the user picked, and answers which city
 * to use. The picked city wins in getCityId and getMyCityName. getLocation prefers the picked city
 * only when its city id is set and differs from the current location's id. Both fields are
 * volatile and replaced whole, so a reader on another thread sees the latest object set.
 */
package com.galnovex.ebroker.data.entity;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.galnovex.ebroker.util.IoUtils;
import com.galnovex.ebroker.util.LanguageUtil;
import com.galnovex.ebroker.util.Texts;
import com.google.gson.Gson;

import java.io.File;

/**
 * 位置信息类
 */
public final class LocationSource {
    private static final String SAVED_PICKED_CITY = "dg/picked-city.dat";

    public static final Double[] LATLNG_SHANGHAI = {31.2295207847766, 121.450446523898};

    private final Application app;
    private volatile AppLocation curLocation;
    private volatile AppLocation pickedCity;

    public LocationSource(Application app) {
        this.app = app;
    }

    //是否已选择城市
    public boolean hasPickedCity() {
        return pickedCity != null;
    }

    //有有效的地址
    public boolean hasValidLocation() {
        return null != getLocation();
    }

    //放置地址(两个参数)
    public void setCurLocation(GeoLocation location, String cityId) {
        this.curLocation = new AppLocation(location, cityId);
    }

    //放置地址(一个参数)
    public void setPickedCity(GeoCity city) {
        this.pickedCity = new AppLocation(city);
    }

    //获取选中城市
    public AppLocation getPickedCity() {
        return pickedCity;
    }

    //获取城市ID
    public String getCityId() {
        // Returns "" rather than null when neither location is set.
        if (pickedCity != null) {
            return pickedCity.getCityId();
        } else if (curLocation != null) {
            return curLocation.getCityId();
        }
        return "";
    }

    public AppLocation getLocation() {
        // Each volatile field is read once into a local, so the check and the returned value use
        // the same objects. Example: current city A with picked city B returns the picked one.
        // Both A keeps the current one. A picked city with a null id falls back to the current
        // one, which may be null.
        AppLocation loc = curLocation;
        AppLocation picked = pickedCity;
        if (picked != null && picked.getCityId() != null && (loc == null || !picked.getCityId().equals(loc.getCityId()))) {
            loc = picked;
        }
        return loc;
    }

    public AppLocation getCurLocation() {
        return curLocation;
    }

    public String getMyCityName() {
        String cn = null;
        if (pickedCity != null) {
            cn = pickedCity.getCityName();
        } else if (curLocation != null) {
            cn = curLocation.getCityName();
        }

        // Swaps between the two spellings of Hong Kong to match LanguageUtil's language; other
        // names pass through unchanged, and null becomes "".
        if (!Texts.isTrimmedEmpty(cn)) {
            if (cn.equals("HongKong") && (LanguageUtil.isCN() | LanguageUtil.isHK())) {
                cn = "香港";
            }
            if (LanguageUtil.isEngLish() & cn.equals("香港")) {
                cn = "HongKong";
            }
        }
        return null == cn ? "" : cn;
    }

    private static <T> void save(Context context, String fileName, T data) {
        File file = IoUtils.fromFilesDir(context, fileName);
        try {
            IoUtils.saveFile(file, new Gson().toJson(data));
        } catch (RuntimeException e) {
            Log.w("location", "Fail to save location", e);
        }
    }
}
