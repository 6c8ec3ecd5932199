// Stand-in for the New Relic Android agent (com.newrelic.agent.android), which is not served. Plain: nothing is measured or sent.
package com.newrelic.agent.android.instrumentation;

import java.net.URLConnection;

/** Passes the connection straight through. */
public final class HttpInstrumentation {
    private HttpInstrumentation() {
    }

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
