/*
 * Adapts OAuthApiModule.provideOAuthService to a Dagger Factory: each get() fetches the
 * RestAdapter from its provider and has it create the OAuthOlxService implementation.
 */
package olx.modules.openapi.data.oauth.net;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class OAuthApiModule_ProvideOAuthServiceFactory
        implements Factory<OAuthOlxService> {

    private final OAuthApiModule module;

    private final Provider<RestAdapter> adapterProvider;

    public OAuthApiModule_ProvideOAuthServiceFactory(OAuthApiModule module,
            Provider<RestAdapter> adapterProvider) {
        assert module != null;
        this.module = module;
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public OAuthOlxService get() {
        // Retrofit's create runs on every call and returns a new implementation object each time,
        // since this class keeps no instance; a null result is rejected with a
        // NullPointerException.
        return Preconditions.checkNotNull(
                module.provideOAuthService(adapterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OAuthOlxService> create(OAuthApiModule module,
            Provider<RestAdapter> adapterProvider) {
        return new OAuthApiModule_ProvideOAuthServiceFactory(module, adapterProvider);
    }
}
