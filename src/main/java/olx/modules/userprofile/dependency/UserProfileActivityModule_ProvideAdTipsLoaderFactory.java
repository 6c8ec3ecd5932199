/*
 * Dagger Factory for AdTipsLoader. On each get call it fetches a Context and an AdTipsDataStore
 * from their providers, and hands them to provideAdTipsLoader. The store provider builds the whole
 * data store chain, so every loader gets a new store.
 */
package olx.modules.userprofile.dependency;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.userprofile.data.datasource.openapi.AdTipsDataStore;
import olx.modules.userprofile.domain.interactors.AdTipsLoader;

public final class UserProfileActivityModule_ProvideAdTipsLoaderFactory implements Factory<AdTipsLoader> {
    private final UserProfileActivityModule module;
    private final Provider<Context> contextProvider;
    private final Provider<AdTipsDataStore> adTipsDataStoreProvider;

    public UserProfileActivityModule_ProvideAdTipsLoaderFactory(
            UserProfileActivityModule module,
            Provider<Context> contextProvider,
            Provider<AdTipsDataStore> adTipsDataStoreProvider) {
        // These null checks take effect only when Java assertions are enabled.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert adTipsDataStoreProvider != null;
        this.adTipsDataStoreProvider = adTipsDataStoreProvider;
    }

    @Override
    public AdTipsLoader get() {
        // Rejects a null loader from the module with a NullPointerException carrying the given
        // message.
        return Preconditions.checkNotNull(
                module.provideAdTipsLoader(contextProvider.get(), adTipsDataStoreProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static shortcut for the constructor that takes the same three arguments.
     */
    public static Factory<AdTipsLoader> create(
            UserProfileActivityModule module,
            Provider<Context> contextProvider,
            Provider<AdTipsDataStore> adTipsDataStoreProvider) {
        return new UserProfileActivityModule_ProvideAdTipsLoaderFactory(
                module, contextProvider, adTipsDataStoreProvider);
    }
}
