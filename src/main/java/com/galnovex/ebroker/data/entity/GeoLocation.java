/*
 * Interface exposing address parts, coordinates and a timestamp; AppLocation copies its city,
 * coordinates and time.
 */
package com.galnovex.ebroker.data.entity;

public interface GeoLocation {

    String getProvince();

    String getCity();

    String getDistrict();

    String getStreetAddress();

    String getFullAddress();


    double getLatitude();

    double getLongitude();

    long getTimeMillis();


}
