/*
 * Handles messages for the web screen by loading a stock-info page into the owner's WebView. For a
 * message with what 0, the "url" string from its data bundle is appended to a fixed path under
 * OSGDataModule.BASE_URL. Other message codes only pass through the NBS pre and post run hooks.
 */
package com.galnovex.ebroker.ui.activity.osg;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.galnovex.ebroker.data.OSGDataModule;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;

@NBSInstrumented
class StockInfoHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler;
    final OsgWebActivity owner;

    StockInfoHandler(OsgWebActivity owner) {
        this.nbsHandler = new NBSRunnableInspect();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        super.handleMessage(msg);
        // Only code 0 is acted on; every other code does nothing beyond instrumentation.
        if (msg.what == 0) {
            String proName = msg.getData().getString("url");
            Log.i("ddddd", proName);
            WebView webView = owner.webView;
            // For example, "abc" loads BASE_URL +
            // "/onebroker_app/index.html#!/my1/addStockInfo/abc"; the value is appended as-is,
            // without encoding.
            String url = OSGDataModule.BASE_URL + "/onebroker_app/index.html#!/my1/addStockInfo/" + proName;
            // WebView subclasses View, so any non-null webView takes the instrumented loadUrl
            // branch.
            if (!(webView instanceof View)) {
                webView.loadUrl(url);
            } else {
                NBSWebLoadInstrument.loadUrl((View) webView, url);
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
