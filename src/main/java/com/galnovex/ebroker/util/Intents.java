/*
 * Builds Intents for system settings screens and checks each one with the PackageManager. When
 * nothing would resolve it, the general settings Intent is returned instead. Callers start the
 * returned Intent themselves, and settings() is returned without a check.
 */
package com.galnovex.ebroker.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

public class Intents {
	
    public static Intent locationSourceSettings(Context mContext) {
        Intent myIntent = new Intent();
        myIntent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        if (!hasResolvedActivity(mContext, myIntent)) {
            myIntent = settings(mContext);
        }
        return myIntent;
	}
    public static Intent networkSettings(Context mContext) {
        Intent myIntent = new Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS);
        if (!hasResolvedActivity(mContext, myIntent)) {
            myIntent = settings(mContext);
        }
        return myIntent;
    }
    public static Intent wirelessSettings(Context mContext) {
        Intent myIntent;
        // Above GINGERBREAD_MR1 (API 10), the public wireless-settings action is used. On older
        // releases, the settings app's WirelessSettings component is targeted directly by package
        // and class name.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            myIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        } else {
            myIntent = new Intent();
            ComponentName comp = new ComponentName("com.android.settings","com.android.settings.WirelessSettings");
            myIntent.setComponent(comp);
            myIntent.setAction("android.intent.action.VIEW");
        }
        if (!hasResolvedActivity(mContext, myIntent)) {
            myIntent = settings(mContext);
        }
        return myIntent;
	}
    public static Intent settings(Context mContext) {
        Intent myIntent = new Intent();
        myIntent.setAction(Settings.ACTION_SETTINGS);
        return myIntent;
	}
    public static boolean hasResolvedActivity(final Context mContext, final Intent myIntent) {
    	PackageManager packageManager = mContext.getPackageManager();
        // MATCH_DEFAULT_ONLY counts only activities that accept the DEFAULT category, which
        // startActivity requires for implicit intents. A null result means starting the Intent
        // would fail.
        return packageManager.resolveActivity(myIntent, PackageManager.MATCH_DEFAULT_ONLY) != null;
	}
}
