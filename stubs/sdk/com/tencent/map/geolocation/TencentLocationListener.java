// Stand-in for the Tencent location SDK (not served by any registry here): lets the app's code run; there is no device, so no location is ever delivered.
package com.tencent.map.geolocation;

public interface TencentLocationListener {
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
