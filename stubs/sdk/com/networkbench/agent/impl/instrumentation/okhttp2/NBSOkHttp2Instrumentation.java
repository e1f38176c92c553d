// Stand-in for the Tingyun APM agent (not served by any registry here): passes each call straight through to the call it wraps; it measures and reports nothing.
package com.networkbench.agent.impl.instrumentation.okhttp2;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

public final class NBSOkHttp2Instrumentation {
    private NBSOkHttp2Instrumentation() {
    }

    public static Call newCall(OkHttpClient client, Request request) {
        return client.newCall(request);
    }
}
