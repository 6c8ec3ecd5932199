// Stand-in for the AppsFlyer SDK (com.appsflyer), which is not served. Plain: nothing is tracked or sent, and no conversion data arrives.
package com.appsflyer;

public class DebugLogQueue {
    private static final DebugLogQueue INSTANCE = new DebugLogQueue();

    private DebugLogQueue() {
    }

    public static DebugLogQueue getInstance() {
        return INSTANCE;
    }

    public void push(String message) {
    }
}
