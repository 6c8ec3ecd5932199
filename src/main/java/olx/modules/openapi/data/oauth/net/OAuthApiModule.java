/*
 * Holds the OAuth client settings and publishes them to Dagger as named application-scoped
 * bindings, together with the request interceptor, the Retrofit service and an OAuthManager.
 * Settings arrive either through the six-argument constructor or through the fluent Builder; both
 * fill the same final fields, and any setting left out stays null. generateOAuthBuilder is the
 * shared step behind the manager and builder providers: it maps the generic request code and
 * secret onto the fields the chosen grant type needs. The service is created from a RestAdapter
 * bound as "openApiRestAdapter", and Gson and the access-token preference are taken from the
 * graph.
 */
package olx.modules.openapi.data.oauth.net;

import com.google.gson.Gson;

import dagger.Provides;

import javax.inject.Named;

import olx.data.preferences.Preference;
import olx.data.qualifiers.AccessTokenData;
import olx.presentation.dependency.ApplicationScope;

import retrofit.RestAdapter;

@dagger.Module
public class OAuthApiModule {
    /**
     * T is the concrete builder subclass, so each setter returns that type and a subclass can add
     * its own setters without breaking the chain.
     */
    public static class Builder<T extends Builder<T>> {
        private String mRequestGrantType;
        private String mClientId;
        private String mClientSecret;
        private String mRequestCode;
        private String mRequestSecret;
        private String mApiVersion;

        public T setApiVersion(final String mApiVersion) {
            this.mApiVersion = mApiVersion;
            return getThis();
        }

        public T setRequestGrantType(final String mRequestGrantType) {
            this.mRequestGrantType = mRequestGrantType;
            return getThis();
        }

        public T setClientId(final String mClientId) {
            this.mClientId = mClientId;
            return getThis();
        }

        public T setClientSecret(final String mClientSecret) {
            this.mClientSecret = mClientSecret;
            return getThis();
        }

        public T setRequestCode(final String mRequestCode) {
            this.mRequestCode = mRequestCode;
            return getThis();
        }

        public T setRequestSecret(final String mRequestSecret) {
            this.mRequestSecret = mRequestSecret;
            return getThis();
        }

        /**
         * This unchecked cast is correct only when T is the actual class of this object; a
         * mismatched T surfaces as a ClassCastException where the result is used.
         */
        protected T getThis() {
            return (T) this;
        }

        /**
         * Yields a plain OAuthApiModule even from a subclass builder unless build() is overridden.
         */
        public OAuthApiModule build() {
            return new OAuthApiModule(this);
        }
    }

    protected final String mRequestGrantType;
    protected final String mClientId;
    protected final String mClientSecret;
    protected final String mRequestCode;
    protected final String mRequestSecret;
    protected final String mApiVersion;

    /**
     * Parameter order differs from field order: apiVersion comes first, and the grant type sits
     * between the client secret and the request code.
     */
    public OAuthApiModule(final String apiVersion, final String clientId, final String clientSecret,
                          final String requestGrantType, final String requestCode, final String requestSecret) {
        this.mRequestGrantType = requestGrantType;
        this.mClientId = clientId;
        this.mClientSecret = clientSecret;
        this.mRequestCode = requestCode;
        this.mRequestSecret = requestSecret;
        this.mApiVersion = apiVersion;
    }

    /**
     * Takes a raw Builder so any subclass builder is accepted; every field not set on it stays
     * null.
     */
    public OAuthApiModule(final Builder builder) {
        this.mRequestGrantType = builder.mRequestGrantType;
        this.mClientId = builder.mClientId;
        this.mClientSecret = builder.mClientSecret;
        this.mRequestCode = builder.mRequestCode;
        this.mRequestSecret = builder.mRequestSecret;
        this.mApiVersion = builder.mApiVersion;
    }

    @ApplicationScope
    @Provides
    @Named("clientId")
    String provideClientId() {
        // Null when no client id was configured; the Dagger factory for this method then throws
        // instead of injecting null.
        return mClientId;
    }

    @ApplicationScope
    @Provides
    @Named("clientSecret")
    String provideClientSecret() {
        return mClientSecret;
    }

    @ApplicationScope
    @Provides
    @Named("oAuthApiVersion")
    String provideOAuthApiVersion() {
        return mApiVersion;
    }

    @ApplicationScope
    @Provides
    @Named("oAuthInterceptor")
    OAuthInterceptor provideOAuthInterceptor(@AccessTokenData Preference<String> accessTokenData) {
        // The interceptor reads the preference again on every request, so a token saved later is
        // used without recreating this object.
        return new OAuthInterceptor(accessTokenData);
    }

    @ApplicationScope
    @Provides
    @Named("oAuthService")
    OAuthOlxService provideOAuthService(@Named("openApiRestAdapter") RestAdapter adapter) {
        // Retrofit builds an implementation of the OAuthOlxService interface from the adapter's
        // configuration.
        return adapter.create(OAuthOlxService.class);
    }

    @ApplicationScope
    @Provides
    @Named("oAuthManager")
    public OAuthManager provideOAuthManager(@Named("oAuthService") OAuthOlxService service,
                                            @Named("oAuthApiVersion") String apiVersion, @Named("gson") Gson gson,
                                            @AccessTokenData Preference<String> accessTokenData) {
        // Uses the same builder as provideOAuthBuilder but builds it at once, so only the
        // grant-type fields filled in generateOAuthBuilder are set on the manager.
        return generateOAuthBuilder(service, apiVersion, gson, accessTokenData).build();
    }

    @ApplicationScope
    @Provides
    @Named("oAuthBuilder")
    public OAuthManager.OAuthBuilder provideOAuthBuilder(@Named("oAuthService") OAuthOlxService service,
                                                         @Named("oAuthApiVersion") String apiVersion, @Named("gson") Gson gson,
                                                         @AccessTokenData Preference<String> accessTokenData) {
        // Returned unbuilt, so a consumer can set fields that generateOAuthBuilder never fills,
        // such as the tokens used by the i2, Facebook and Google flows, before calling build().
        return generateOAuthBuilder(service, apiVersion, gson, accessTokenData);
    }

    public BaseOAuthManager.OAuthBuilder generateOAuthBuilder(final OAuthOlxService service, final String apiVersion, final Gson gson,
                                                              final Preference<String> accessTokenData) {
        // The client id and secret come from this module, while the service, version, Gson and
        // preference come from the caller.
        BaseOAuthManager.OAuthBuilder builder = new BaseOAuthManager.OAuthBuilder(service, apiVersion, gson,
                accessTokenData, mClientId, mClientSecret)
                .setRequestGrantType(mRequestGrantType);

        // The grant type decides where the request code and secret go. For example, grant type
        // "partner" with code "p1" and secret "s1" sets partnerCode "p1" and partnerSecret "s1".
        // Any other grant type, including null since equals is called on the literal, leaves these
        // fields unset but is still passed on as the grant type.
        if ("device".equals(mRequestGrantType)) {
            builder.setDeviceId(mRequestCode);
            builder.setDeviceToken(mRequestSecret);
        } else if ("partner".equals(mRequestGrantType)) {
            builder.setPartnerCode(mRequestCode);
            builder.setPartnerSecret(mRequestSecret);
        } else if ("password".equals(mRequestGrantType)) {
            builder.setUserCredential(mRequestCode);
            builder.setPassword(mRequestSecret);
        }

        return builder;
    }
}
