/*
 * Dagger module exposing OAuth settings and objects for the open API. The Builder collects client
 * and request credentials, the API version and a credential provider, and build() copies them into
 * the module. The @Provides methods hand out the client id, secret and version as @Named strings,
 * and create the Retrofit service from the shared adapter. They also assemble OAuth builders and
 * managers through generateOAuthBuilder, whose routing depends on the provider's grant type.
 */
package ph.norravia.dependency.openapi;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import olx.data.preferences.Preference;
import olx.data.qualifiers.AccessTokenData;
import olx.modules.openapi.data.oauth.net.OAuthInterceptor;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.presentation.dependency.ApplicationScope;

import retrofit.RestAdapter;

@Module
public class OlxPhOAuthApiModule {
    protected final String mClientId;
    protected final String mClientSecret;
    /**
     * Request code and secret have no binding of their own; they reach only the OAuth builder, as
     * device or partner credentials.
     */
    protected final String mRequestCode;
    protected final String mRequestSecret;
    protected final String mApiVersion;
    protected OAuthCredentialProvider mOauthCredentialProvider;

    /**
     * Nothing is validated here: a field left unset on the Builder is null, and the matching
     * factory's get() then throws NullPointerException.
     */
    public OlxPhOAuthApiModule(Builder builder) {
        mClientId = builder.mClientId;
        mClientSecret = builder.mClientSecret;
        mRequestCode = builder.mRequestCode;
        mRequestSecret = builder.mRequestSecret;
        mApiVersion = builder.mApiVersion;
        mOauthCredentialProvider = builder.mOauthCredentialProvider;
    }

    @Provides @ApplicationScope
    OAuthCredentialProvider provideOauthCredentialProvider() {
        return mOauthCredentialProvider;
    }

    @Provides
    @Named("clientId")
    @ApplicationScope
    String provideClientId() {
        return mClientId;
    }
    @Provides
    @Named("clientSecret")
    @ApplicationScope
    String provideClientSecret() {
        return mClientSecret;
    }
    @Provides
    @Named("oAuthApiVersion")
    @ApplicationScope
    String provideOAuthApiVersion() {
        return mApiVersion;
    }


    @Provides
    @Named("oAuthInterceptor")
    @ApplicationScope
    OAuthInterceptor provideOAuthInterceptor(@AccessTokenData Preference<String> accessTokenData) {
        return new OAuthInterceptor(accessTokenData);
    }
    @Provides
    @Named("oAuthService")
    @ApplicationScope
    OlxPhOAuthService provideOAuthService(@Named("openApiRestAdapter") RestAdapter adapter) {
        return adapter.create(OlxPhOAuthService.class);
    }
    @Provides
    @Named("oAuthManager")
    @ApplicationScope
    public OAuthManager provideOAuthManager(@Named("oAuthService") OlxPhOAuthService service,
                                            @Named("oAuthApiVersion") String apiVersion,
                                            @Named("gson") Gson gson,
                                            @AccessTokenData Preference<String> accessTokenData) {
        return generateOAuthBuilder(service, apiVersion, gson, accessTokenData).build();
    }
    @Provides
    @Named("oAuthBuilder")
    @ApplicationScope
    public OAuthManager.OAuthBuilder provideOAuthBuilder(@Named("oAuthService") OlxPhOAuthService service,
                                            @Named("oAuthApiVersion") String apiVersion,
                                            @Named("gson") Gson gson,
                                            @AccessTokenData Preference<String> accessTokenData) {
        return generateOAuthBuilder(service, apiVersion, gson, accessTokenData);
    }

    /**
     * Requires a credential provider set on the Builder, because getGrantType is called on it;
     * without one this throws NullPointerException.
     */
    public OlxPhOAuthManager.OAuthBuilder generateOAuthBuilder(OlxPhOAuthService service,
                                                               String apiVersion,
                                                               Gson gson,
                                                               Preference<String> accessTokenData) {

        OlxPhOAuthManager.OAuthBuilder builder = new OlxPhOAuthManager.OAuthBuilder(service, apiVersion, gson,
                accessTokenData,
                mClientId, mClientSecret);

        final String grantType = mOauthCredentialProvider.getGrantType();
        builder.setCredentialProvider(mOauthCredentialProvider);
        // The request code/secret are sent as device or partner credentials depending on the grant type
        if ("device".equals(grantType)) {
            builder.setDeviceId(mRequestCode);
            builder.setDeviceToken(mRequestSecret);
        } else if ("partner".equals(grantType) ||
                "password".equals(grantType)) {
            builder.setPartnerCode(mRequestCode);
            builder.setPartnerSecret(mRequestSecret);
        }
        return builder;
    }

    /**
     * Self-typed, so a subclass builder's setters return the subclass and chained calls keep its
     * extra setters; setters only store values, in any order.
     */
    public static class Builder<T extends Builder<T>>{

        private String mClientId;
        private String mClientSecret;
        private String mRequestCode;
        private String mRequestSecret;
        private String mApiVersion;
        private OAuthCredentialProvider mOauthCredentialProvider;

        public T setApiVersion(String apiVersion) {
            mApiVersion = apiVersion;
            return getThis();
        }
        public T setOAuthCredentialProvider(OAuthCredentialProvider provider) {
            mOauthCredentialProvider = provider;
            return getThis();
        }

        public T setClientId(String clientId) {
            mClientId = clientId;
            return getThis();
        }

        public T setClientSecret(String clientSecret) {
            mClientSecret = clientSecret;
            return getThis();
        }

        public T setRequestCode(String requestCode) {
            mRequestCode = requestCode;
            return getThis();
        }

        public T setRequestSecret(String requestSecret) {
            mRequestSecret = requestSecret;
            return getThis();
        }

        protected T getThis() {
            return (T) this;
        }

        /**
         * Each call creates a new module from the current values; later setter calls do not change
         * modules already built.
         */
        public OlxPhOAuthApiModule build() {
            return new OlxPhOAuthApiModule(this);
        }
    }
}
