/*
 * Holds one city as an immutable value: id, Chinese and English names, and a latitude and
 * longitude, all fixed in the constructor and read through getters.
 */
package com.galnovex.ebroker.data.entity;

/**
 * A city with its id, Chinese and English names and a point in it.
 */
public class GeoCity {
    private final String cityId;
    private final String cityName;
    private final String cityNameEN;
    private final double latitude;
    private final double longitude;

    /**
     * Latitude comes before longitude; both are doubles, so swapping them compiles and goes
     * unnoticed. No field is checked, nulls included.
     */
    public GeoCity(String cityId, String cityName, String cityNameEN, double latitude, double longitude) {
        this.cityId = cityId;
        this.cityName = cityName;
        this.cityNameEN = cityNameEN;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityNameEN() {
        return cityNameEN;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
