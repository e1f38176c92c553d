// Stand-in for the Baidu location SDK (not served by any registry here): a device stand-in: LocationClient reports the position a test or a start tells it.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
