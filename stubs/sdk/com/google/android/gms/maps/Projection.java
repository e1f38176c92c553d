// Stand-in for the Google Maps SDK (not served by any registry here): lets the app's code run; it draws no map.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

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
