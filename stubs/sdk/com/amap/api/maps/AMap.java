// Stand-in for the AMap 3D map SDK (not served by any registry here): lets the app's code run; it draws no map.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map object: keeps the markers, tile overlays, listeners and camera it is given. As a map
 * does, it tells the camera listener of each camera move once the move is made (on the main
 * thread, after the call); the marker listener is stored only, as there is no user to tap.
 */
public class AMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<TileOverlayOptions> tileOverlays = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 10, 0, 0);
    private OnMarkerClickListener onMarkerClickListener;
    private OnCameraChangeListener onCameraChangeListener;
    private boolean trafficEnabled;

    AMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    /** Removes every marker and tile overlay. */
    public void clear() {
        markers.clear();
        tileOverlays.clear();
    }

    /** The markers on the map (all of them: the stand-in has no screen to clip to). */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** Adds the markers; with moveToCenter the camera target moves to the middle of their box. */
    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>();
        double south = 90, north = -90, west = 180, east = -180;
        for (MarkerOptions option : options) {
            Marker marker = addMarker(option);
            added.add(marker);
            LatLng p = marker.getPosition();
            if (p != null) {
                south = Math.min(south, p.latitude);
                north = Math.max(north, p.latitude);
                west = Math.min(west, p.longitude);
                east = Math.max(east, p.longitude);
            }
        }
        if (moveToCenter && south <= north) {
            moveCamera(CameraUpdateFactory.newLatLng(new LatLng((south + north) / 2, (west + east) / 2)));
        }
        return added;
    }

    public void addTileOverlay(TileOverlayOptions options) {
        tileOverlays.add(options);
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.applyTo(cameraPosition);
        final CameraPosition moved = cameraPosition;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (onCameraChangeListener != null) {
                onCameraChangeListener.onCameraChange(moved);
                onCameraChangeListener.onCameraChangeFinish(moved);
            }
        });
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public Projection getProjection() {
        return new Projection(cameraPosition);
    }
}
