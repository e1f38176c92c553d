// Stand-in for the Baidu location SDK (not served by any registry here): a device stand-in: LocationClient reports the position a test or a start tells it.
package com.baidu.location;

/** Keeps the settings it is given. */
public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy,
        Device_Sensors
    }

    /**
     * Each setter here only stores its value, and nothing in this stub reads these fields back, so
     * unlike the real SDK, where the client applies them, none of them changes the fix that gets
     * reported.
     */
    private LocationMode locationMode;
    private String coorType;
    private int scanSpan;
    private boolean needAddress;
    private boolean openGps;
    private boolean locationNotify;
    private boolean needLocationDescribe;
    private boolean needLocationPoiList;
    private boolean ignoreKillProcess;
    private boolean ignoreCacheException;
    private boolean enableSimulateGps;
    private int timeOut;
    private boolean cacheDisabled;

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    public void setCoorType(String type) {
        coorType = type;
    }

    public void setScanSpan(int span) {
        scanSpan = span;
    }

    public void setIsNeedAddress(boolean need) {
        needAddress = need;
    }

    public void setOpenGps(boolean open) {
        openGps = open;
    }

    public void setLocationNotify(boolean notify) {
        locationNotify = notify;
    }

    public void setIsNeedLocationDescribe(boolean need) {
        needLocationDescribe = need;
    }

    public void setIsNeedLocationPoiList(boolean need) {
        needLocationPoiList = need;
    }

    public void setIgnoreKillProcess(boolean ignore) {
        ignoreKillProcess = ignore;
    }

    public void SetIgnoreCacheException(boolean ignore) {
        ignoreCacheException = ignore;
    }

    public void setEnableSimulateGps(boolean enable) {
        enableSimulateGps = enable;
    }

    public void setTimeOut(int millis) {
        timeOut = millis;
    }

    public void disableCache(boolean disable) {
        cacheDisabled = disable;
    }
}
