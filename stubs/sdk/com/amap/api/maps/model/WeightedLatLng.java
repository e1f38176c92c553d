// Stand-in for the AMap 3D map SDK (not served by any registry here): lets the app's code run; it draws no map.
package com.amap.api.maps.model;

public class WeightedLatLng {
    final LatLng latLng;
    final double weight;

    public WeightedLatLng(LatLng latLng, double weight) {
        this.latLng = latLng;
        this.weight = weight;
    }
}
