// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served for the support library. Plain: no ad is requested or shown.
package com.google.android.gms.ads.formats;

import android.net.Uri;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Uri getUri();
    }
}
