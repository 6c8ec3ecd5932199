/*
 * Supplies the access-token String. It hands the Preference<String> from its provider to the
 * module's provideAccessTokenData and returns the parsed token. The module and provider are fixed
 * at construction, by the constructor or create.
 */
package olx.modules.redemption.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.preferences.Preference;

public final class RedemptionModule_ProvideAccessTokenDataFactory implements Factory<String> {
    private final RedemptionModule module;
    /**
     * The preference is fetched again on every get(), so a token stored after construction is
     * picked up by the next call.
     */
    private final Provider<Preference<String>> accessTokenDataProvider;

    public RedemptionModule_ProvideAccessTokenDataFactory(
            RedemptionModule module, Provider<Preference<String>> accessTokenDataProvider) {
        // Enforced only when assertions are enabled. Otherwise a null here surfaces as a
        // NullPointerException inside get().
        assert module != null;
        this.module = module;
        assert accessTokenDataProvider != null;
        this.accessTokenDataProvider = accessTokenDataProvider;
    }

    @Override
    public String get() {
        // Unreadable input and a response without an accessToken both come back as "".
        return Preconditions.checkNotNull(
                module.provideAccessTokenData(accessTokenDataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(
            RedemptionModule module, Provider<Preference<String>> accessTokenDataProvider) {
        return new RedemptionModule_ProvideAccessTokenDataFactory(module, accessTokenDataProvider);
    }
}
