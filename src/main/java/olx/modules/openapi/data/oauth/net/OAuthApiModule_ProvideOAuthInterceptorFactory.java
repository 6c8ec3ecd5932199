/*
 * Adapts OAuthApiModule.provideOAuthInterceptor to a Dagger Factory: each get() takes the
 * access-token preference from its provider and hands it to the module, which constructs a new
 * OAuthInterceptor.
 */
package olx.modules.openapi.data.oauth.net;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.preferences.Preference;

public final class OAuthApiModule_ProvideOAuthInterceptorFactory implements Factory<OAuthInterceptor> {

    private final OAuthApiModule module;

    /**
     * Must supply the preference bound with the AccessTokenData qualifier, since the module method
     * requires that binding.
     */
    private final Provider<Preference<String>> accessTokenDataProvider;

    public OAuthApiModule_ProvideOAuthInterceptorFactory(OAuthApiModule module,
            Provider<Preference<String>> accessTokenDataProvider) {
        assert module != null;
        this.module = module;
        assert accessTokenDataProvider != null;
        this.accessTokenDataProvider = accessTokenDataProvider;
    }

    @Override
    public OAuthInterceptor get() {
        // The module method returns a newly constructed object, so for it this null check only
        // enforces the rule that a provider method must not return null.
        return Preconditions.checkNotNull(
                module.provideOAuthInterceptor(accessTokenDataProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OAuthInterceptor> create(OAuthApiModule module,
            Provider<Preference<String>> accessTokenDataProvider) {
        return new OAuthApiModule_ProvideOAuthInterceptorFactory(
                module, accessTokenDataProvider);
    }
}
