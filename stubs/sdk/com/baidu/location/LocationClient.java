// Stand-in for the Baidu location SDK (not served by any registry here): the device. It reports the position that a test or
// a start tells it (tellPosition), the way the ADAL stand-in is told who signs in; untold, it reports nothing.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Keeps its option, listeners and started state; start() hands the told position to the listeners. */
public class LocationClient {
    private static BDLocation position;

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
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

    /** Where the device is from now on (a GPS fix); a null city: it has no fix. */
    public static void tellPosition(String city, double latitude, double longitude) {
        position = city == null ? null : new BDLocation(city, BDLocation.TypeGpsLocation, latitude, longitude);
    }

    public void start() {
        started = true;
        final BDLocation fix = position;
        if (fix != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                        listener.onReceiveLocation(fix);
                    }
                }
            });
        }
    }

    public void stop() {
        started = false;
    }
}
