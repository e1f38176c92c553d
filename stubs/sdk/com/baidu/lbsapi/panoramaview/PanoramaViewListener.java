// Stand-in for the Baidu panorama SDK (not served by any registry here): lets the app's code run; it shows no panorama.
package com.baidu.lbsapi.panoramaview;

public interface PanoramaViewListener {
    void onLoadPanoramaBegin();

    void onLoadPanoramaEnd(String json);

    void onLoadPanoramaError(String error);

    void onMessage(String message, int type);

    void onCustomMarkerClick(String key);

    void onMoveStart();

    void onMoveEnd();

    void onDescriptionLoadEnd(String json);
}
