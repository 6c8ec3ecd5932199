/*
 * Produces a CheckVasLoader by taking a Context and a CheckVasDataStore from its two providers and
 * passing both to the module's provideCheckVasLoader. Construct it with the constructor or create.
 * Each get() repeats the whole lookup and keeps nothing between calls.
 */
package olx.modules.redemption.dependency;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.redemption.data.datasource.CheckVasDataStore;
import olx.modules.redemption.domain.interactors.CheckVasLoader;

public final class RedemptionActivityModule_ProvideCheckVasLoaderFactory implements Factory<CheckVasLoader> {
    private final RedemptionActivityModule module;
    private final Provider<Context> contextProvider;
    private final Provider<CheckVasDataStore> checkVasDataStoreProvider;

    public RedemptionActivityModule_ProvideCheckVasLoaderFactory(
            RedemptionActivityModule module,
            Provider<Context> contextProvider,
            Provider<CheckVasDataStore> checkVasDataStoreProvider) {
        // These asserts run only when Java assertions are enabled. Otherwise a null argument is
        // stored unchecked and fails later, on the first get().
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert checkVasDataStoreProvider != null;
        this.checkVasDataStoreProvider = checkVasDataStoreProvider;
    }

    @Override
    public CheckVasLoader get() {
        // Arguments are evaluated left to right, so the Context is fetched before the data store.
        // A null from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideCheckVasLoader(contextProvider.get(), checkVasDataStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CheckVasLoader> create(
            RedemptionActivityModule module,
            Provider<Context> contextProvider,
            Provider<CheckVasDataStore> checkVasDataStoreProvider) {
        return new RedemptionActivityModule_ProvideCheckVasLoaderFactory(module, contextProvider, checkVasDataStoreProvider);
    }
}
