// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served for the support library. Plain: no ad is requested or shown.
package com.google.android.gms.ads.search;

public final class DynamicHeightSearchAdRequest {
    DynamicHeightSearchAdRequest() {
    }

    /**
     * Each setter ignores its value and build returns an empty request, whereas the SDK's builder
     * keeps these settings for the search ad.
     */
    public static final class Builder {
        public Builder() {
        }

        public Builder setQuery(String query) {
            return this;
        }

        public Builder setAdTest(boolean adTest) {
            return this;
        }

        public Builder setNumber(int number) {
            return this;
        }

        public Builder setCssWidth(int width) {
            return this;
        }

        public Builder setColorText(String color) {
            return this;
        }

        public Builder setColorAnnotation(String color) {
            return this;
        }

        public Builder setColorAttribution(String color) {
            return this;
        }

        public Builder setColorDomainLink(String color) {
            return this;
        }

        public Builder setColorTitleLink(String color) {
            return this;
        }

        public Builder setIsSiteLinksEnabled(boolean enabled) {
            return this;
        }

        public Builder setIsTitleUnderlined(boolean underlined) {
            return this;
        }

        public Builder setIsTitleBold(boolean bold) {
            return this;
        }

        public DynamicHeightSearchAdRequest build() {
            return new DynamicHeightSearchAdRequest();
        }
    }
}
