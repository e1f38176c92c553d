package com.galnovex.ebroker.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

public class DisplayUtil {

    /**
     * Undoes the system "display size" setting for this activity: the density goes back to the
     * device's stable density, so layouts come out the same size whatever the user picked. Font
     * scale is kept as the configuration has it. Before API 24 there is no such setting and
     * nothing changes.
     */
    public static void setDefaultDisplay(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        int stableDensity = DisplayMetrics.DENSITY_DEVICE_STABLE;
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.densityDpi == stableDensity) {
            return;
        }
        configuration.densityDpi = stableDensity;
        DisplayMetrics metrics = resources.getDisplayMetrics();
        metrics.densityDpi = stableDensity;
        metrics.density = stableDensity / (float) DisplayMetrics.DENSITY_DEFAULT;
        metrics.scaledDensity = metrics.density * configuration.fontScale;
        resources.updateConfiguration(configuration, metrics);
    }
}
