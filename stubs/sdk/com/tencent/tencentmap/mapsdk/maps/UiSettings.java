// Stand-in for the Tencent map SDK (not served by any registry here): lets the app's code run; it draws no map.
package com.tencent.tencentmap.mapsdk.maps;

/** Keeps the settings it is given. */
public class UiSettings {
    private boolean scaleViewEnabled;
    private int scaleViewPosition;
    private boolean zoomGesturesEnabled = true;
    private boolean scrollGesturesEnabled = true;

    UiSettings() {
    }

    public void setScaleViewEnabled(boolean enabled) {
        scaleViewEnabled = enabled;
    }

    public void setScaleViewPosition(int position) {
        scaleViewPosition = position;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }
}
