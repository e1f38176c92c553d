/*
 * Holds one location: city id and names, coordinates and a capture time. It is built either from a
 * GeoCity or from a GeoLocation plus a separately supplied city id, and asGeoCity turns it back
 * into a GeoCity. Only the GeoCity constructor sets cityNameEn, so a location built from
 * GeoLocation returns null from getCityNameEn and passes null into asGeoCity.
 */
package com.galnovex.ebroker.data.entity;

import com.galnovex.ebroker.util.Texts;

public class AppLocation {
    private final String cityId;
    private final String cityName;
    private final double latitude;
    private final double longitude;
    private final long timeMillis;
    private String cityNameEn;

    

    public String getCityNameEn() {
        return cityNameEn;
    }

    public AppLocation(GeoCity city) {
        this.cityId = city.getCityId();
        this.cityName = city.getCityName();
        this.latitude = city.getLatitude();
        this.longitude = city.getLongitude();
        // The city record carries no timestamp, so the construction time is recorded instead.
        this.timeMillis = System.currentTimeMillis();
        cityNameEn = city.getCityNameEN();
    }

    public AppLocation(GeoLocation location, String cityId) {
        this.cityId = cityId;
        this.cityName = location.getCity();
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        // Keeps the location's own timestamp rather than the current time.
        this.timeMillis = location.getTimeMillis();
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public boolean hasValidCityId() {
        return !Texts.isTrimmedEmpty(cityId);
    }

    public GeoCity asGeoCity() {
        return new GeoCity(cityId, cityName, cityNameEn,latitude, longitude);
    }
}
