/*
 * Brings an upload result back to OSGFragment. uploadFile posts a what-0 message with a url from
 * its worker thread, and this handler, on its own looper's thread, loads that url through setUrl.
 */
package com.galnovex.ebroker.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
class OsgMessageHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final OSGFragment osgFragment;

    OsgMessageHandler(OSGFragment osgFragment) {
        this.osgFragment = osgFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        super.handleMessage(msg);
        // Only what 0 is acted on; other messages pass through unchanged.
        if (msg.what == 0) {
            String url = msg.getData().getString("url");
            osgFragment.setUrl(url);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
