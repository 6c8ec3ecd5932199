/*
 * Holds the settings for Open API networking: endpoint, logging switch, timeout, user agent, and
 * build version and number. Instances come from Builder.build(), and builder(config) copies an
 * existing config's values into a fresh Builder so a variant can be made. After building, only the
 * endpoint URL and the logging switch can change.
 */
package olx.modules.openapi.data;

import olx.data.net.ApiEndpoint;

public class OpenApiConfig {

    private ApiEndpoint mEndpoint;
    private boolean mLoggingEnabled;
    private long mTimeout;
    private String mUserAgent;
    private String mBuildVersion;
    private int mBuildNumber;

    OpenApiConfig(Builder builder) {
        mEndpoint = builder.mEndpoint;
        mLoggingEnabled = builder.mLoggingEnabled;
        mTimeout = builder.mTimeout;
        mUserAgent = builder.mUserAgent;
        mBuildVersion = builder.mBuildVersion;
        mBuildNumber = builder.mBuildNumber;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Changes the URL inside the existing ApiEndpoint rather than replacing it, so holders of that
     * object see the new URL; an endpoint must have been set on the builder, since mEndpoint is
     * null otherwise.
     */
    public void setEndpoint(String endpoint) {
        mEndpoint.setUrl(endpoint);
    }

    public ApiEndpoint getEndpoint() {
        return mEndpoint;
    }

    public void setLoggingEnabled(boolean loggingEnabled) {
        mLoggingEnabled = loggingEnabled;
    }

    public boolean isLoggingEnabled() {
        return mLoggingEnabled;
    }

    public long getTimeout() {
        return mTimeout;
    }

    public String getUserAgent() {
        return mUserAgent;
    }

    public String getBuildVersion() {
        return mBuildVersion;
    }

    public int getBuildNumber() {
        return mBuildNumber;
    }

    public static Builder builder(OpenApiConfig config) {
        Builder builder = new Builder();
        // Copies the ApiEndpoint reference, not a new object, so the original config and any
        // config built from this builder share it, and setEndpoint on one changes both.
        builder.mEndpoint = config.mEndpoint;
        builder.mLoggingEnabled = config.mLoggingEnabled;
        builder.mTimeout = config.mTimeout;
        builder.mUserAgent = config.mUserAgent;
        builder.mBuildVersion = config.mBuildVersion;
        builder.mBuildNumber = config.mBuildNumber;
        return builder;
    }

    public static final class Builder {
        private ApiEndpoint mEndpoint;
        private boolean mLoggingEnabled;
        private long mTimeout;
        private String mUserAgent;
        private String mBuildVersion;
        private int mBuildNumber;

        private Builder() {

        }

        public Builder setEndpoint(String endpoint) {
            // Creates a new ApiEndpoint on each call, ending any sharing with the config this
            // builder was copied from.
            this.mEndpoint = new ApiEndpoint(endpoint);
            return this;
        }

        public Builder setTimeout(long timeout) {
            mTimeout = timeout;
            return this;
        }

        public Builder setLoggingEnabled(boolean loggingEnabled) {
            mLoggingEnabled = loggingEnabled;
            return this;
        }

        public Builder setUserAgent(String userAgent) {
            mUserAgent = userAgent;
            return this;
        }

        public Builder setBuildVersion(String buildVersion) {
            this.mBuildVersion = buildVersion;
            return this;
        }

        public Builder setBuildNumber(int buildNumber) {
            this.mBuildNumber = buildNumber;
            return this;
        }

        public OpenApiConfig build() {
            return new OpenApiConfig(this);
        }
    }
}
