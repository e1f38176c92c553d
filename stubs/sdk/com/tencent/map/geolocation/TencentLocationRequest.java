// Stand-in for the Tencent location SDK (not served by any registry here): the device; TencentLocationManager reports the position it is told.
package com.tencent.map.geolocation;

/** Keeps the request level it is given. */
public class TencentLocationRequest {
    private int requestLevel;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setRequestLevel(int level) {
        requestLevel = level;
        return this;
    }
}
