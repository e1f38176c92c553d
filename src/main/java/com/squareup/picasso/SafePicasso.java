package com.squareup.picasso;

import android.app.Application;
import android.util.Log;

/**
 * The app's own helper, kept in Picasso's package: installs the Picasso singleton for the
 * application once. A second install in the same process, for instance when the application is
 * created again, keeps the first singleton instead of failing.
 */
public final class SafePicasso {
    private static final String TAG = "SafePicasso";

    private SafePicasso() {
    }

    public static void install(Application app) {
        Picasso picasso = new Picasso.Builder(app).build();
        try {
            Picasso.setSingletonInstance(picasso);
        } catch (IllegalStateException e) {
            // A singleton is already set; the new instance is not used, so its threads are
            // stopped.
            Log.i(TAG, "Picasso singleton already set");
            picasso.shutdown();
        }
    }
}
