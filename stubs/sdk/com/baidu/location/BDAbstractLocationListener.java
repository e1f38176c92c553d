// Stand-in for the Baidu location SDK (not served by any registry here): lets the app's code run; there is no device, so no location is ever delivered.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
