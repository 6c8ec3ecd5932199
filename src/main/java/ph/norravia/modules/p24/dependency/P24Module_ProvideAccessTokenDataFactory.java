/*
 * Adapts P24Module's access token method to Dagger's Factory interface. Each get call pulls the
 * preference from its provider and has the module parse it again, so nothing is cached here and a
 * changed token shows up on the next injection.
 */
package ph.norravia.modules.p24.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.preferences.Preference;

public final class P24Module_ProvideAccessTokenDataFactory implements Factory<String> {
    private final P24Module module;

    private final Provider<Preference<String>> accessTokenDataProvider;

    public P24Module_ProvideAccessTokenDataFactory(P24Module module, Provider<Preference<String>> accessTokenDataProvider) {
        // Java assertions run only when enabled, so with them off a null argument surfaces only
        // later, when get is called.
        assert module != null;
        this.module = module;
        assert accessTokenDataProvider != null;
        this.accessTokenDataProvider = accessTokenDataProvider;
    }

    @Override
    public String get() {
        // checkNotNull throws a NullPointerException with this message on a null result; the
        // module's fallback to an empty string keeps the token from reaching it.
        return Preconditions.checkNotNull(
                module.provideAccessTokenData(accessTokenDataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(P24Module module, Provider<Preference<String>> accessTokenDataProvider) {
        return new P24Module_ProvideAccessTokenDataFactory(module, accessTokenDataProvider);
    }
}
