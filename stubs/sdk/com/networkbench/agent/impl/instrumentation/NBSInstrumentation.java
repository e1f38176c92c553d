// Stand-in for the Tingyun APM agent (not served by any registry here): passes each call straight through to the call it wraps; it measures and reports nothing.
package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

public final class NBSInstrumentation {
    private NBSInstrumentation() {
    }

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
