// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served for the support library. Plain: no ad is requested or shown.
package com.google.android.gms.ads;

public final class Correlator {
    public Correlator() {
    }
}
