// Stand-in for the Tingyun APM agent (not served by any registry here): a no-op hook that lets the app's instrumented code run; it measures and reports nothing.
package com.networkbench.agent.impl;

import android.content.Context;

public class NBSAppAgent {
    private static final NBSAppAgent INSTANCE = new NBSAppAgent();

    private String licenseKey;
    private String redirectHost;

    private NBSAppAgent() {
    }

    public static NBSAppAgent setLicenseKey(String licenseKey) {
        INSTANCE.licenseKey = licenseKey;
        return INSTANCE;
    }

    public NBSAppAgent setRedirectHost(String redirectHost) {
        this.redirectHost = redirectHost;
        return this;
    }

    public void start(Context context) {
        // Nothing to start: no monitoring service here.
    }
}
