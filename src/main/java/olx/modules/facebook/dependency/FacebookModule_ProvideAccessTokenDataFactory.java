/*
 * Supplies the access token string by passing the @AccessTokenData preference from its provider to
 * FacebookModule.provideAccessTokenData on every get(). Nothing is cached, so each call reads and
 * parses the stored value again.
 */
package olx.modules.facebook.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.preferences.Preference;

public final class FacebookModule_ProvideAccessTokenDataFactory implements Factory<String> {
    private final FacebookModule module;
    private final Provider<Preference<String>> accessTokenDataProvider;

    /**
     * The asserts run only with Java assertions enabled; otherwise null arguments are stored and
     * fail at get().
     */
    public FacebookModule_ProvideAccessTokenDataFactory(FacebookModule module, Provider<Preference<String>> accessTokenDataProvider) {
        assert module != null;
        this.module = module;
        assert accessTokenDataProvider != null;
        this.accessTokenDataProvider = accessTokenDataProvider;
    }

    @Override
    public String get() {
        // The module falls back to "" rather than null when parsing fails, so this null check
        // passes in that case too.
        return Preconditions.checkNotNull(
                module.provideAccessTokenData(accessTokenDataProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(FacebookModule module, Provider<Preference<String>> accessTokenDataProvider) {
        return new FacebookModule_ProvideAccessTokenDataFactory(module, accessTokenDataProvider);
    }
}
