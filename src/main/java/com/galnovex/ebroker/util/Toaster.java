/*
 * Shows toasts through Toasts and turns exceptions into user messages. When an exception's cause
 * is an ApiException.UnauthorizedError, it shows the Login_date string and opens LoginActivity
 * instead, unless the current activity already is one.
 */
package com.galnovex.ebroker.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.galnovex.ebroker.R;
import com.galnovex.ebroker.data.ApiException;
import com.galnovex.ebroker.data.DataModule;
import com.galnovex.ebroker.ui.activity.user.LoginActivity;

public class Toaster {

    public static void show(Activity context, String text) {
        Toasts.show(context, text);
    }

    public static void showLongTime(Activity context, String text) { Toasts.showLongTime(context, text); }

    public static void show(Activity context, int resId) {
        Toasts.show(context, resId);
    }

    public static void show(Activity context, Exception ex, String defaultMsg) {
        if (context == null) {
            //上下文为空的话，不进行处理
            return;
        }
        // Only the cause is inspected, so the error must be wrapped one level, and ex must be
        // non-null. With no stored login the error is dropped silently.
        if (ex.getCause() instanceof ApiException.UnauthorizedError) {
            if (!DataModule.hasLogin()) {
                return;
            }

            show(context, R.string.Login_date);
            if (cussIsLoginActivity(context)) {
                return;
            }

            context.startActivity(LoginActivity.actionView(context));
            return;
        }
        show(context, formatError(ex, defaultMsg));
    }

    /**
     * The result depends only on the activity's type; the activity manager is fetched just for the
     * log line.
     */
    public static boolean cussIsLoginActivity(Activity activity) {

        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);

        Log.i("currA", am.toString());

        return  activity instanceof LoginActivity;
}


    public static void show(Activity context, Exception ex, int resId) {
        if (context == null) {
            //上下文为空的话，不进行处理
            return;
        }
        // Unlike the String overload, this one does not consult DataModule.hasLogin, so it
        // redirects to login even when no login is stored.
        if (ex.getCause() instanceof ApiException.UnauthorizedError) {
            show(context, R.string.Login_date);
            if (cussIsLoginActivity(context)) {
                return;
            }
            context.startActivity(LoginActivity.actionView(context));
            return;
        }
        // The resource id is resolved to text first so that both overloads share formatError.
        show(context, formatError(ex, context.getString(resId)));
    }

    public static String formatError(Exception ex, String defaultMsg) {
        return Toasts.formatError(ex, defaultMsg);
    }

    public static String formatError(Exception ex) {
        return Toasts.formatError(ex);
    }
}
