// Stand-in for the Google Maps SDK (not served by any registry here): lets the app's code run; it draws no map.
package com.google.android.gms.maps;

/** Keeps the settings it is given. */
public class UiSettings {
    private boolean zoomControlsEnabled = true;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
