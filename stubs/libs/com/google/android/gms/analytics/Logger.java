// Stand-in for Google Analytics for Android (com.google.android.gms.analytics), which is not served for the support library. Plain: hits are built and dropped, nothing is recorded or sent.
package com.google.android.gms.analytics;

public interface Logger {
    void setLogLevel(int level);
}
