// Stand-in for the Google Maps SDK (not served by any registry here): lets the app's code run; it draws no map.
package com.google.android.gms.maps;

import android.content.Context;

/** Nothing to initialise. */
public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static void initialize(Context context) {
    }
}
