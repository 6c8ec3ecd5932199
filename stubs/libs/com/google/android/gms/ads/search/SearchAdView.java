// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served for the support library. Plain: no ad is requested or shown.
package com.google.android.gms.ads.search;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

/** An empty frame: no search ad is requested, so nothing is shown in it. */
public final class SearchAdView extends FrameLayout {
    public SearchAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(DynamicHeightSearchAdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }
}
