// Stand-in for the AMap 3D map SDK (not served by any registry here): lets the app's code run; it draws no map.
package com.amap.api.maps;

/** Keeps the settings it is given. */
public class UiSettings {
    private boolean zoomControlsEnabled = true;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
