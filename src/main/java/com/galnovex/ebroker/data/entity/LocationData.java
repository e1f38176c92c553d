package com.galnovex.ebroker.data.entity;

import com.baidu.location.BDLocation;

/**
 * A location fix as the app keeps it. Built from a Baidu result by from(); the time is the moment
 * of that call.
 */
public class LocationData implements GeoLocation {
    private String province;
    private String city;
    private String district;
    private String streetAddress;
    private String fullAddress;
    private double latitude;
    private double longitude;
    private long timeMillis;

    /**
     * The Baidu result gives the city and the point; the address parts stay null.
     */
    public static LocationData from(BDLocation location) {
        LocationData data = new LocationData();
        data.city = location.getCity();
        data.latitude = location.getLatitude();
        data.longitude = location.getLongitude();
        data.timeMillis = System.currentTimeMillis();
        return data;
    }

    @Override
    public String getProvince() {
        return province;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public String getDistrict() {
        return district;
    }

    @Override
    public String getStreetAddress() {
        return streetAddress;
    }

    @Override
    public String getFullAddress() {
        return fullAddress;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public long getTimeMillis() {
        return timeMillis;
    }
}
