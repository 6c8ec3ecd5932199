// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served for the support library. Plain: no ad is requested or shown.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public class AdLoader {

    AdLoader() {
    }

    /** No request is made, so no listener is ever called. */
    public void loadAd(AdRequest request) {
    }

    public void loadAd(PublisherAdRequest request) {
    }

    public static class Builder {
        public Builder(Context context, String adUnitId) {
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            return this;
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withCorrelator(Correlator correlator) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }
}
