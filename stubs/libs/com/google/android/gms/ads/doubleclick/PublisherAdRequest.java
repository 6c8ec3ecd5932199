// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served for the support library. Plain: no ad is requested or shown.
package com.google.android.gms.ads.doubleclick;

public final class PublisherAdRequest {
    PublisherAdRequest() {
    }

    public static final class Builder {
        public Builder() {
        }

        public Builder setContentUrl(String contentUrl) {
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
