// Stand-in for the Tingyun APM agent (not served by any registry here): a plain WebViewClient; it measures and reports nothing.
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebViewClient;

public class NBSWebViewClient extends WebViewClient {
    public NBSWebViewClient() {
    }
}
