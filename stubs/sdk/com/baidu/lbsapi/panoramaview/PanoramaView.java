// Stand-in for the Baidu panorama SDK (not served by any registry here): lets the app's code run; it shows no panorama.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A plain view that keeps the place, image level and listener it is given; it loads nothing. */
public class PanoramaView extends FrameLayout {
    public enum ImageDefinition {
        ImageDefinitionHigh
    }

    private double longitude;
    private double latitude;
    private int coordinateType;
    private ImageDefinition imageLevel;
    private PanoramaViewListener listener;
    private boolean paused;
    private boolean destroyed;

    public PanoramaView(Context context) {
        super(context);
    }

    public PanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPanorama(double longitude, double latitude, int coordinateType) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.coordinateType = coordinateType;
    }

    public void setPanoramaImageLevel(ImageDefinition level) {
        imageLevel = level;
    }

    public void setPanoramaViewListener(PanoramaViewListener listener) {
        this.listener = listener;
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
    }
}
