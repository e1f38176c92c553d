// Stand-in for the Tencent location SDK (not served by any registry here): the device. It reports the position that a test
// or a start tells it (tellPosition), the way the ADAL stand-in is told who signs in; untold, it reports nothing.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Keeps the registered listeners and hands each the told position, on the main thread. */
public class TencentLocationManager {
    private static TencentLocationManager instance;
    private static TencentLocation position;

    private final List<TencentLocationListener> listeners = new ArrayList<>();

    private TencentLocationManager() {
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    /** Where the device is from now on; null: it has no fix. */
    public static void tellPosition(String city, double latitude, double longitude) {
        position = city == null ? null : new Fix(city, latitude, longitude);
    }

    /** Registers the listener and returns 0 (registered); a told position reaches it at once. */
    public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        final TencentLocation fix = position;
        if (fix != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listeners.contains(listener)) {
                        listener.onLocationChanged(fix, TencentLocation.ERROR_OK, "");
                    }
                }
            });
        }
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        listeners.remove(listener);
    }

    private static final class Fix implements TencentLocation {
        private final String city;
        private final double latitude;
        private final double longitude;

        Fix(String city, double latitude, double longitude) {
            this.city = city;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public String toString() {
            return city + " (" + latitude + ", " + longitude + ")";
        }
    }
}
