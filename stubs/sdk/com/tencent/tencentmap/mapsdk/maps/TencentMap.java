// Stand-in for the Tencent map SDK (not served by any registry here): lets the app's code run; it draws no map.
package com.tencent.tencentmap.mapsdk.maps;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map object: keeps the markers, listeners, settings and camera it is given. A map-loaded
 * callback is called as soon as it is added (there is nothing to load). Like the real map, each
 * camera move reports the change and its end to the camera-change listener, on the main thread
 * after the move, and a tap on the map view over a marker goes to the marker-click listener; a tap
 * that hits no marker goes to the map-click listener, with the tapped point.
 */
public class TencentMap {
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinished(CameraPosition position);
    }

    /** How near (in pixels) a tap must fall to a marker's point to hit it. */
    private static final int TOUCH_SLOP = 40;

    private final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<OnMapLoadedCallback> mapLoadedCallbacks = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 10, 0, 0);
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;
    private OnCameraChangeListener onCameraChangeListener;
    private boolean satelliteEnabled;
    private boolean trafficEnabled;
    private int mapType;

    TencentMap(MapView view) {
        this.view = view;
    }

    public void setSatelliteEnabled(boolean enabled) {
        satelliteEnabled = enabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.applyTo(cameraPosition);
        final CameraPosition moved = cameraPosition;
        main.post(() -> {
            if (onCameraChangeListener != null) {
                onCameraChangeListener.onCameraChange(moved);
                onCameraChangeListener.onCameraChangeFinished(moved);
            }
        });
    }

    /** The markers the map shows, in the order they were added. */
    public List<Marker> getScreenMarkers() {
        return new ArrayList<>(markers);
    }

    /** A tap on the map view at (x, y): the nearest marker within reach gets the click, else the map. */
    boolean tap(int x, int y) {
        Marker hit = null;
        long best = (long) TOUCH_SLOP * TOUCH_SLOP;
        for (Marker marker : markers) {
            Point p = getProjection().toScreenLocation(marker.getPosition());
            long dx = p.x - x, dy = p.y - y;
            if (dx * dx + dy * dy <= best) {
                best = dx * dx + dy * dy;
                hit = marker;
            }
        }
        if (hit == null && onMapClickListener != null) {
            LatLngBounds box = getProjection().getVisibleRegion().latLngBounds;
            onMapClickListener.onMapClick(new LatLng(
                    box.northeast.latitude - (box.northeast.latitude - box.southwest.latitude) * y / view.getHeight(),
                    box.southwest.longitude + (box.northeast.longitude - box.southwest.longitude) * x / view.getWidth()));
            return true;
        }
        return hit != null && onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(hit);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void addOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallbacks.add(callback);
        callback.onMapLoaded();
    }

    public void removeOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallbacks.remove(callback);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection(cameraPosition, view.getWidth(), view.getHeight());
    }

    /** Removes every marker (the only overlays this stand-in keeps). */
    public void clearAllOverlays() {
        markers.clear();
    }

    public void clear() {
        markers.clear();
    }
}
