// Stand-in for the Baidu location SDK (not served by any registry here): a device stand-in: LocationClient reports the position a test or a start tells it.
package com.baidu.location;

/**
 * A location result, made by LocationClient from the told position. The type codes are this
 * stand-in's own values.
 */
public class BDLocation {
    public static final int TypeGpsLocation = 1;
    public static final int TypeNetWorkLocation = 2;
    public static final int TypeCacheLocation = 3;
    public static final int TypeCriteriaException = 11;
    public static final int TypeOffLineLocationFail = 12;
    public static final int TypeServerError = 13;
    public static final int TypeNetWorkException = 14;

    private String city;
    private int locType;
    private double latitude;
    private double longitude;

    BDLocation(String city, int locType, double latitude, double longitude) {
        this.city = city;
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
