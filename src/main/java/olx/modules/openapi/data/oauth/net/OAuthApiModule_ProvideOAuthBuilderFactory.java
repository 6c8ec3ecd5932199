/*
 * Adapts OAuthApiModule.provideOAuthBuilder to a Dagger Factory. It keeps the module and one
 * Provider per method parameter. On each get() it pulls a fresh value from every provider and
 * passes them to the module in the method's parameter order. Nothing is stored between calls, so
 * whether the inputs are shared depends on the providers handed to create(). The result is the
 * unbuilt BaseOAuthManager builder, typed as OAuthManager.OAuthBuilder.
 */
package olx.modules.openapi.data.oauth.net;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.preferences.Preference;

public final class OAuthApiModule_ProvideOAuthBuilderFactory implements Factory<OAuthManager.OAuthBuilder> {

    private final OAuthApiModule module;

    private final Provider<OAuthOlxService> serviceProvider;

    /**
     * Supplies the apiVersion argument; create() and the constructor take it between the service
     * and Gson providers, matching the module method's order.
     */
    private final Provider<String> apiVersionProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Preference<String>> accessTokenDataProvider;

    public OAuthApiModule_ProvideOAuthBuilderFactory(OAuthApiModule module,
            Provider<OAuthOlxService> serviceProvider,
            Provider<String> apiVersionProvider,
            Provider<Gson> gsonProvider,
            Provider<Preference<String>> accessTokenDataProvider) {
        // These asserts run only with JVM assertions on; without them a null provider shows up as
        // a NullPointerException inside get().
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
    public OAuthManager.OAuthBuilder get() {
        // All four providers are invoked on every call, in argument order starting with the
        // service, and a null builder from the module is turned into a NullPointerException.
        return Preconditions.checkNotNull(
                module.provideOAuthBuilder(
                        serviceProvider.get(),
                        apiVersionProvider.get(),
                        gsonProvider.get(),
                        accessTokenDataProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OAuthManager.OAuthBuilder> create(
            OAuthApiModule module,
            Provider<OAuthOlxService> serviceProvider,
            Provider<String> apiVersionProvider,
            Provider<Gson> gsonProvider,
            Provider<Preference<String>> accessTokenDataProvider) {
        return new OAuthApiModule_ProvideOAuthBuilderFactory(
                module, serviceProvider, apiVersionProvider, gsonProvider, accessTokenDataProvider);
    }
}
