// Stand-in for the AMap 3D map SDK (not served by any registry here): lets the app's code run; it draws no map.
package com.amap.api.maps.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
