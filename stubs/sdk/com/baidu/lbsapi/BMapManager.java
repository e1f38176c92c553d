// Stand-in for the Baidu panorama SDK (not served by any registry here): lets the app's code run; it shows no panorama.
package com.baidu.lbsapi;

import android.content.Context;

/** Engine set-up: init keeps the listener and succeeds; there is no key check to report. */
public class BMapManager {
    private final Context context;
    private MKGeneralListener listener;

    public BMapManager(Context context) {
        this.context = context;
    }

    public boolean init(MKGeneralListener listener) {
        this.listener = listener;
        return true;
    }
}
