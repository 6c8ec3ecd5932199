/*
 * Holds the geolocation feature's settings, built once through a fluent builder. Each builder
 * setter stores one option and returns the builder for chaining, and build() copies every option
 * into a new config.
 */
package olx.modules.geolocation.dependency;

import com.google.android.gms.maps.model.LatLngBounds;

public class GeolocationConfig {
    public LatLngBounds defaultBounds;
    public boolean enableCustomLocation;
    public boolean debugLogEnabled;
    public String locationProvider;
    public boolean keywordSearchWithCoordinates;
    public boolean enableGpsInLocationChooser;

    /**
     * Copies each builder field once, so later builder calls do not change a config that is
     * already built.
     */
    private GeolocationConfig(Builder builder) {
        defaultBounds = builder.defaultBounds;
        enableCustomLocation = builder.enableCustomLocation;
        debugLogEnabled = builder.debugLogEnabled;
        locationProvider = builder.locationProvider;
        keywordSearchWithCoordinates = builder.keywordSearchWithCoordinates;
        enableGpsInLocationChooser = builder.enableGpsInLocationChooser;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Unset options keep their defaults: builder().build() yields null bounds and provider, custom
     * location off, debug logging off, keyword search with coordinates off, and GPS in the
     * location chooser on.
     */
    public static final class Builder {
        private LatLngBounds defaultBounds;
        private boolean enableCustomLocation;
        private boolean debugLogEnabled = false;
        private String locationProvider;
        private boolean keywordSearchWithCoordinates = false;
        /**
         * The only option that defaults to true, so callers must pass false to turn GPS off in the
         * chooser.
         */
        private boolean enableGpsInLocationChooser = true;

        /**
         * Private, so instances come only from GeolocationConfig.builder().
         */
        private Builder() {
        }

        public Builder defaultBounds(LatLngBounds defaultBounds) {
            this.defaultBounds = defaultBounds;
            return this;
        }

        public Builder enableCustomLocation(boolean enableCustomLocation) {
            this.enableCustomLocation = enableCustomLocation;
            return this;
        }

        public Builder debugLogEnabled(boolean debugLogEnabled) {
            this.debugLogEnabled = debugLogEnabled;
            return this;
        }

        public Builder locationProvider(String provider) {
            this.locationProvider = provider;
            return this;
        }

        public Builder keywordSearchWithCoordinates(boolean enable) {
            this.keywordSearchWithCoordinates = enable;
            return this;
        }

        public Builder enableGpsInLocationChooser(boolean enable) {
            this.enableGpsInLocationChooser = enable;
            return this;
        }

        public GeolocationConfig build() {
            return new GeolocationConfig(this);
        }
    }
}
