// Stand-in for the Baidu map SDK (not served by any registry here): lets the app's code run; it draws no map.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * A simple linear mapping of this stand-in (not the real map's projection): the view's centre is
 * the map status target, and one pixel is 360 / (256 * 2^zoom) degrees on both axes; screen y
 * grows southwards.
 */
public class Projection {
    private final MapStatus status;
    private final int width;
    private final int height;

    Projection(MapStatus status, int width, int height) {
        this.status = status;
        this.width = width;
        this.height = height;
    }

    private double degreesPerPixel() {
        return 360 / (256 * Math.pow(2, status.zoom));
    }

    public Point toScreenLocation(LatLng latLng) {
        double d = degreesPerPixel();
        int x = (int) Math.round(width / 2.0 + (latLng.longitude - status.target.longitude) / d);
        int y = (int) Math.round(height / 2.0 - (latLng.latitude - status.target.latitude) / d);
        return new Point(x, y);
    }

    public LatLng fromScreenLocation(Point point) {
        double d = degreesPerPixel();
        double latitude = status.target.latitude - (point.y - height / 2.0) * d;
        double longitude = status.target.longitude + (point.x - width / 2.0) * d;
        return new LatLng(latitude, longitude);
    }
}
