// Stand-in for the Baidu location SDK (not served by any registry here): a device stand-in, it reports the position that a test or a start tells it (reportPosition), and none until then.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Keeps its option, listeners and started state; start() reports the told position, as a fix, on the main thread. */
public class LocationClient {
    private static BDLocation position;

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    /** Tells the device where it is (city as Baidu names it, e.g. "上海市", bd09ll coordinates); a null city: no fix. */
    public static void reportPosition(String city, double latitude, double longitude) {
        position = city == null ? null : new BDLocation(city, BDLocation.TypeGpsLocation, latitude, longitude);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        final BDLocation fix = position;
        if (fix != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(fix);
                }
            });
        }
    }

    public void stop() {
        started = false;
    }
}
