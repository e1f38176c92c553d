// Stand-in for the Tencent map SDK (not served by any registry here): lets the app's code run; it draws no map.
package com.tencent.tencentmap.mapsdk.maps;

import android.graphics.Point;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.VisibleRegion;

/**
 * The visible region is a box around the camera target whose half-size is 180 / 2^zoom degrees
 * (a simple formula of this stand-in, not the real map's projection), spread over the map view.
 */
public class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    /** Where a point shows on the map view, in pixels from its top left corner. */
    public Point toScreenLocation(LatLng point) {
        LatLngBounds box = getVisibleRegion().latLngBounds;
        double x = (point.longitude - box.southwest.longitude) / (box.northeast.longitude - box.southwest.longitude);
        double y = (box.northeast.latitude - point.latitude) / (box.northeast.latitude - box.southwest.latitude);
        return new Point((int) Math.round(x * width), (int) Math.round(y * height));
    }

    public VisibleRegion getVisibleRegion() {
        double half = 180 / Math.pow(2, camera.zoom);
        LatLng t = camera.target;
        LatLng southwest = new LatLng(Math.max(-90, t.latitude - half), t.longitude - half);
        LatLng northeast = new LatLng(Math.min(90, t.latitude + half), t.longitude + half);
        return new VisibleRegion(new LatLngBounds(southwest, northeast));
    }
}
