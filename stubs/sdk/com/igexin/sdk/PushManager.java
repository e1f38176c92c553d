// Stand-in for the Getui push SDK (not served by any registry here): a plain push manager that lets the app's code run; it registers with no push service.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** No push service registered this device, so there is no client id: returns null. */
    public String getClientid(Context context) {
        return null;
    }
}
