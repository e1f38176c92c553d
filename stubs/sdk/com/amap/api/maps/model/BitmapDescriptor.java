// Stand-in for the AMap 3D map SDK (not served by any registry here): lets the app's code run; it draws no map.
package com.amap.api.maps.model;

/** Records what the icon was made from (a resource id or a view); holds no bitmap. */
public final class BitmapDescriptor {
    final Object source;

    BitmapDescriptor(Object source) {
        this.source = source;
    }
}
