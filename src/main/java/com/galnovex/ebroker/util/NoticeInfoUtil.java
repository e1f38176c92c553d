package com.galnovex.ebroker.util;

import android.app.Activity;
import android.widget.Toast;

public class NoticeInfoUtil {

    /**
     * Tells the user, in a long toast, why the next step (usually a permission prompt) is
     * needed. The caller carries on right away; nothing waits for the toast.
     */
    public static void noticeInfoSeccess(Activity activity, String info) {
        Toast.makeText(activity, info, Toast.LENGTH_LONG).show();
    }
}
