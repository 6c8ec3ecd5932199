/*
 * Supplies the access-token string: each get() fetches a Preference<String> from its provider and
 * passes it to BoostModule.provideAccessTokenData, so the preference is parsed anew on every call.
 */
package olx.modules.boost.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.preferences.Preference;

public final class BoostModule_ProvideAccessTokenDataFactory implements Factory<String> {
    private final BoostModule module;

    private final Provider<Preference<String>> accessTokenDataProvider;

    public BoostModule_ProvideAccessTokenDataFactory(
            BoostModule module, Provider<Preference<String>> accessTokenDataProvider) {
        assert module != null;
        this.module = module;
        assert accessTokenDataProvider != null;
        this.accessTokenDataProvider = accessTokenDataProvider;
    }

    @Override
    public String get() {
        // provideAccessTokenData starts from an empty string and assigns only a non-null token or
        // an empty string, so the shown method never returns null. This check therefore never
        // fires for it.
        return Preconditions.checkNotNull(
                module.provideAccessTokenData(accessTokenDataProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(
            BoostModule module, Provider<Preference<String>> accessTokenDataProvider) {
        return new BoostModule_ProvideAccessTokenDataFactory(module, accessTokenDataProvider);
    }
}
