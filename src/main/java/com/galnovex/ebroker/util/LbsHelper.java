/*
 * Asks the Tencent location manager for updates and stops them after the first successful fix. The
 * fix is only logged and is never returned to the caller. Each requestLocation call registers a
 * new listener, which keeps the context so it can get the manager again and unregister itself.
 * Callbacks with an error leave the updates running.
 */
package com.galnovex.ebroker.util;

import android.content.Context;
import android.util.Log;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

public final class LbsHelper {
    public static void requestLocation(Context context) {
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setRequestLevel(3);
        TencentLocationManager manager = TencentLocationManager.getInstance(context);
        int result = manager.requestLocationUpdates(request, new LocationCallback(context));
        // The return code of requestLocationUpdates is only logged, so a failed registration goes
        // unnoticed by callers.
        Log.e("LBSInit", "result = " + result);
    }

    private static class LocationCallback implements TencentLocationListener {
        private final Context context;

        LocationCallback(Context context) {
            this.context = context;
        }

        @Override
        public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
            Log.w("location", tencentLocation.toString());
            TencentLocationManager manager = TencentLocationManager.getInstance(context);
            // Only an ERROR_OK fix removes this listener; otherwise it stays registered for later
            // callbacks.
            if (error == TencentLocation.ERROR_OK) {
                manager.removeUpdates(this);
            }
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {

        }
    }

    /**
     * The private constructor keeps this a static-only helper.
     */
    private LbsHelper() {
    }
}
