// Stand-in for the Tencent location SDK (not served by any registry here): the device; TencentLocationManager reports the position it is told.
package com.tencent.map.geolocation;

/** A location fix: the position the device was told. */
public interface TencentLocation {
    /** Error code passed with a good fix. */
    int ERROR_OK = 0;
}
