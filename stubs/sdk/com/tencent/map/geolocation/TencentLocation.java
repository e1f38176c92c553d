// Stand-in for the Tencent location SDK (not served by any registry here): lets the app's code run; there is no device, so no location is ever delivered.
package com.tencent.map.geolocation;

/** A location fix (none is ever made by this stand-in). */
public interface TencentLocation {
    /** Error code passed with a good fix. */
    int ERROR_OK = 0;
}
