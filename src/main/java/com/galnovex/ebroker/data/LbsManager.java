/*
 * Stores the latest latitude and longitude in static fields, overwritten together by setLatlng.
 */
package com.galnovex.ebroker.data;

public final class LbsManager {

    public static void setLatlng(double latitude, double longitude) {
        LbsManager.latitude = latitude;
        LbsManager.longitude = longitude;
    }

    private static double latitude;
    private static double longitude;
}
