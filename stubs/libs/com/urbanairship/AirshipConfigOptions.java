// Stand-in for the Urban Airship SDK (com.urbanairship), which is not served. Plain: no channel is registered and no push arrives; the push settings are kept on the device.
package com.urbanairship;

import android.content.Context;

/**
 * Holds the Airship keys, secrets, sender and production flag in final public fields, copied from
 * a Builder whose setters chain; each build call takes a new snapshot of the builder's values at
 * that moment.
 */
public class AirshipConfigOptions {
    public final String gcmSender;
    public final String developmentAppKey;
    public final String productionAppKey;
    public final String developmentAppSecret;
    public final String productionAppSecret;
    public final boolean inProduction;

    AirshipConfigOptions(Builder builder) {
        gcmSender = builder.gcmSender;
        developmentAppKey = builder.developmentAppKey;
        productionAppKey = builder.productionAppKey;
        developmentAppSecret = builder.developmentAppSecret;
        productionAppSecret = builder.productionAppSecret;
        inProduction = builder.inProduction;
    }

    public static class Builder {
        private String gcmSender;
        private String developmentAppKey;
        private String productionAppKey;
        private String developmentAppSecret;
        private String productionAppSecret;
        private boolean inProduction;

        public Builder() {
        }

        /** There is no airshipconfig.properties asset; nothing to apply. */
        public Builder applyDefaultProperties(Context context) {
            return this;
        }

        public Builder setGcmSender(String sender) {
            gcmSender = sender;
            return this;
        }

        public Builder setDevelopmentAppKey(String key) {
            developmentAppKey = key;
            return this;
        }

        public Builder setProductionAppKey(String key) {
            productionAppKey = key;
            return this;
        }

        public Builder setDevelopmentAppSecret(String secret) {
            developmentAppSecret = secret;
            return this;
        }

        public Builder setProductionAppSecret(String secret) {
            productionAppSecret = secret;
            return this;
        }

        public Builder setInProduction(boolean production) {
            inProduction = production;
            return this;
        }

        public AirshipConfigOptions build() {
            return new AirshipConfigOptions(this);
        }
    }
}
