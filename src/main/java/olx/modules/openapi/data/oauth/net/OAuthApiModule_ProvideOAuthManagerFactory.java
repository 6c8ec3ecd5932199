/*
 * Adapts OAuthApiModule.provideOAuthManager to a Dagger Factory. It holds the module plus
 * providers for the service, API version, Gson and access-token preference. On each get() it draws
 * one value from each provider and passes them to the module, which builds a BaseOAuthManager
 * through generateOAuthBuilder. No manager is cached here, so sharing a single instance depends on
 * how this factory is wrapped by the caller.
 */
package olx.modules.openapi.data.oauth.net;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.preferences.Preference;

public final class OAuthApiModule_ProvideOAuthManagerFactory implements Factory<OAuthManager> {

    private final OAuthApiModule module;

    private final Provider<OAuthOlxService> serviceProvider;

    private final Provider<String> apiVersionProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Preference<String>> accessTokenDataProvider;

    public OAuthApiModule_ProvideOAuthManagerFactory(OAuthApiModule module,
            Provider<OAuthOlxService> serviceProvider,
            Provider<String> apiVersionProvider,
            Provider<Gson> gsonProvider,
            Provider<Preference<String>> accessTokenDataProvider) {
        // Checked only when assertions are enabled; a null argument otherwise stays undetected
        // until get() dereferences it.
        assert module != null;
        this.module = module;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert apiVersionProvider != null;
        this.apiVersionProvider = apiVersionProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert accessTokenDataProvider != null;
        this.accessTokenDataProvider = accessTokenDataProvider;
    }

    @Override
    public OAuthManager get() {
        // Each call builds a new manager from freshly fetched inputs, and checkNotNull rejects a
        // null result with a NullPointerException and this message.
        return Preconditions.checkNotNull(
                module.provideOAuthManager(
                        serviceProvider.get(),
                        apiVersionProvider.get(),
                        gsonProvider.get(),
                        accessTokenDataProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OAuthManager> create(
            OAuthApiModule module,
            Provider<OAuthOlxService> serviceProvider,
            Provider<String> apiVersionProvider,
            Provider<Gson> gsonProvider,
            Provider<Preference<String>> accessTokenDataProvider) {
        return new OAuthApiModule_ProvideOAuthManagerFactory(
                module, serviceProvider, apiVersionProvider, gsonProvider, accessTokenDataProvider);
    }
}
