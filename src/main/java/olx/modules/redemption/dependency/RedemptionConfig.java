/*
 * Holds two switches, in-app billing and debug. They have no setters, so they are fixed once an
 * instance exists. Instances come from the public constructor or from the Builder.
 */
package olx.modules.redemption.dependency;

public class RedemptionConfig {

    private boolean mInAppBillingEnabled;

    private boolean mDebugEnabled;

    /**
     * These defaults differ from the Builder's. Here in-app billing starts as true, while
     * builder().build() leaves both flags at Java's default of false unless set.
     */
    public RedemptionConfig() {
        mInAppBillingEnabled = true;
        mDebugEnabled = false;
    }

    private RedemptionConfig(Builder builder) {
        mInAppBillingEnabled = builder.mInAppBillingEnabled;
        mDebugEnabled = builder.mDebugEnabled;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Copies both flags from an existing config, so a caller can change one flag and keep the
     * other. Passing null throws NullPointerException.
     */
    public static Builder builder(RedemptionConfig config) {
        Builder builder = new Builder();
        builder.mInAppBillingEnabled = config.mInAppBillingEnabled;
        builder.mDebugEnabled = config.mDebugEnabled;
        return builder;
    }

    public boolean isInAppBillingEnabled() {
        return mInAppBillingEnabled;
    }

    public boolean isDebugEnabled() {
        return mDebugEnabled;
    }

    public static final class Builder {
        private boolean mInAppBillingEnabled;

        private boolean mDebugEnabled;

        private Builder() {

        }

        public Builder inAppBillingEnabled(boolean inAppBillingEnabled) {
            mInAppBillingEnabled = inAppBillingEnabled;
            return this;
        }

        public Builder debugEnabled(boolean debugEnabled) {
            mDebugEnabled = debugEnabled;
            return this;
        }

        /**
         * Each build() makes a new config from the builder's current flags, so one builder can
         * produce several configs.
         */
        public RedemptionConfig build() {
            return new RedemptionConfig(this);
        }
    }


}
