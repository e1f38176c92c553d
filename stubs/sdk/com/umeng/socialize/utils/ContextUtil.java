// Stand-in for the Umeng share SDK (not served by any registry here): remembers the context UMShareAPI.get() was given and answers with its package name.
package com.umeng.socialize.utils;

import android.content.Context;

public final class ContextUtil {
    private static Context context;

    private ContextUtil() {
    }

    /** Called by UMShareAPI.get(Context); not used by the app directly. */
    public static void setContext(Context context) {
        ContextUtil.context = context;
    }

    /** The package name of the remembered context, or null before UMShareAPI.get() was called. */
    public static String getPackageName() {
        return context == null ? null : context.getPackageName();
    }
}
