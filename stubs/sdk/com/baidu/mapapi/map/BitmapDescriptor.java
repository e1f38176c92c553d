// Stand-in for the Baidu map SDK (not served by any registry here): lets the app's code run; it draws no map.
package com.baidu.mapapi.map;

/** Records the resource the icon was made from; holds no bitmap. */
public final class BitmapDescriptor {
    private final int resId;
    private boolean recycled;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    public void recycle() {
        recycled = true;
    }
}
