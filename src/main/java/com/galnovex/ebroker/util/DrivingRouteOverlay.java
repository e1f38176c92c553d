package com.galnovex.ebroker.util;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.galnovex.ebroker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts one driving route from the AMap route search on a map: a start marker, an end marker, a
 * marker for each waypoint and, when node icons are on, a marker where each driving step begins.
 * It also keeps every point of the route, which zoomToSpan uses to frame the whole trip.
 * <p>
 * The map API at hand has markers but no polylines, so the road line itself is not drawn and the
 * colourful (traffic) setting only records the choice; markers are forgotten by removeFromMap
 * but stay on the map until AMap.clear(), as a marker cannot be removed on its own.
 */
public class DrivingRouteOverlay {

    /**
     * Spare room around the route when framing it, as a share of the span (20%).
     */
    private static final double SPAN_PADDING = 1.2;
    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 19f;
    /**
     * Map tiles are 256 px wide; at zoom z the world's 360 degrees span 256 * 2^z px.
     */
    private static final double TILE_SIZE = 256;

    private final Context context;
    private final AMap aMap;
    private final DrivePath drivePath;
    private final LatLng startPoint;
    private final LatLng endPoint;
    private final List<LatLonPoint> throughPointList;

    private final List<Marker> markers = new ArrayList<>();
    private final List<LatLng> routePoints = new ArrayList<>();
    private boolean nodeIconVisible = true;
    private boolean colorfulLine = true;

    /**
     * throughPointList holds the waypoints between start and end, in visiting order; it may be
     * null or empty.
     */
    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath drivePath,
                               LatLonPoint start, LatLonPoint end, List<LatLonPoint> throughPointList) {
        this.context = context;
        this.aMap = aMap;
        this.drivePath = drivePath;
        this.startPoint = toLatLng(start);
        this.endPoint = toLatLng(end);
        this.throughPointList = throughPointList;
    }

    /**
     * Whether a marker is put where each driving step begins. Takes effect on the next addToMap.
     */
    public void setNodeIconVisibility(boolean visible) {
        this.nodeIconVisible = visible;
    }

    /**
     * Whether the road line would be coloured by traffic state rather than drawn in one colour.
     */
    public void setIsColorfulline(boolean colorful) {
        this.colorfulLine = colorful;
    }

    /**
     * Adds the route's markers and collects its points. The start and end markers come first,
     * then the waypoints, then one marker per step when node icons are on.
     */
    public void addToMap() {
        routePoints.clear();
        routePoints.add(startPoint);

        markers.add(aMap.addMarker(new MarkerOptions().position(startPoint)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.util_route_start))));
        markers.add(aMap.addMarker(new MarkerOptions().position(endPoint)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.util_route_end))));

        if (throughPointList != null) {
            for (LatLonPoint point : throughPointList) {
                markers.add(aMap.addMarker(new MarkerOptions().position(toLatLng(point))
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.util_route_through))));
            }
        }

        List<DriveStep> steps = drivePath.getSteps();
        if (steps != null) {
            for (DriveStep step : steps) {
                List<LatLonPoint> polyline = step.getPolyline();
                if (polyline == null || polyline.isEmpty()) {
                    continue;
                }
                if (nodeIconVisible) {
                    markers.add(aMap.addMarker(new MarkerOptions().position(toLatLng(polyline.get(0)))
                            .title(step.getInstruction())
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.util_route_node))));
                }
                for (LatLonPoint point : polyline) {
                    routePoints.add(toLatLng(point));
                }
            }
        }
        routePoints.add(endPoint);
    }

    /**
     * Forgets the markers and points this overlay added, so a later addToMap starts afresh.
     */
    public void removeFromMap() {
        markers.clear();
        routePoints.clear();
    }

    /**
     * Centres the camera on the box around the start, the end, the waypoints and the route's
     * points, and zooms so the box fits the screen width with some room to spare.
     */
    public void zoomToSpan() {
        double south = Math.min(startPoint.latitude, endPoint.latitude);
        double north = Math.max(startPoint.latitude, endPoint.latitude);
        double west = Math.min(startPoint.longitude, endPoint.longitude);
        double east = Math.max(startPoint.longitude, endPoint.longitude);
        List<LatLng> points = new ArrayList<>(routePoints);
        if (throughPointList != null) {
            for (LatLonPoint point : throughPointList) {
                points.add(toLatLng(point));
            }
        }
        for (LatLng point : points) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            west = Math.min(west, point.longitude);
            east = Math.max(east, point.longitude);
        }
        LatLng center = new LatLng((south + north) / 2, (west + east) / 2);
        aMap.moveCamera(CameraUpdateFactory.newLatLng(center));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(zoomForSpan(Math.max(north - south, east - west))));
    }

    /**
     * The zoom at which spanDegrees (padded) fills the screen width: z = log2(360 * width /
     * (256 * span)). A single point, with no span, gets the closest zoom.
     */
    private float zoomForSpan(double spanDegrees) {
        double padded = spanDegrees * SPAN_PADDING;
        if (padded <= 0) {
            return MAX_ZOOM;
        }
        int width = context.getResources().getDisplayMetrics().widthPixels;
        double zoom = Math.log(360d * width / (TILE_SIZE * padded)) / Math.log(2);
        return (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
