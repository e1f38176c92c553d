package com.galnovex.ebroker.util;

import android.util.Log;

/**
 * Logs under one tag. Messages are often exception messages, which may be null; they are
 * written as "null" rather than rejected by Log.
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
