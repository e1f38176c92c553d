// Stand-in for the AMap 3D map SDK (not served by any registry here): lets the app's code run; it draws no map.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

/**
 * The visible region is a box around the camera target whose half-size is 180 / 2^zoom degrees
 * (a simple formula of this stand-in, not the real map's projection).
 */
public class Projection {
    private final CameraPosition camera;

    Projection(CameraPosition camera) {
        this.camera = camera;
    }

    public VisibleRegion getVisibleRegion() {
        double half = 180 / Math.pow(2, camera.zoom);
        LatLng t = camera.target;
        LatLng southwest = new LatLng(Math.max(-90, t.latitude - half), t.longitude - half);
        LatLng northeast = new LatLng(Math.min(90, t.latitude + half), t.longitude + half);
        return new VisibleRegion(new LatLngBounds(southwest, northeast));
    }
}
