// Stand-in for the Tencent location SDK (not served by any registry here): the device; TencentLocationManager reports the position it is told.
package com.tencent.map.geolocation;

public interface TencentLocationListener {
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
