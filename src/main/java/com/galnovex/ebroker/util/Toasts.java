package com.galnovex.ebroker.util;

import android.app.Activity;
import android.widget.Toast;

import com.galnovex.ebroker.util.dataset.DataException;

/**
 * Shows plain android Toasts and turns exceptions into text for them.
 */
public class Toasts {

    public static void show(Activity context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Activity context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLongTime(Activity context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /**
     * A DataException (ApiException) gives its own formatError text, such as the server's
     * message or "网络错误". Any other exception gives its message, which may be null.
     */
    public static String formatError(Exception ex) {
        if (ex instanceof DataException) {
            return ((DataException) ex).formatError();
        }
        return ex.getLocalizedMessage();
    }

    /**
     * Only a DataException's text is shown to the user. A blank text, or any other kind of
     * exception, gives defaultMsg.
     */
    public static String formatError(Exception ex, String defaultMsg) {
        if (ex instanceof DataException) {
            String msg = ((DataException) ex).formatError();
            if (!Texts.isTrimmedEmpty(msg)) {
                return msg;
            }
        }
        return defaultMsg;
    }
}
