/*
 * Supplies BoostSuccessLoader instances to Dagger: on each get() it takes a Context and a
 * BoostSuccessDataStore from its two providers and passes them to
 * BoostActivityModule.provideBoostSuccessLoader. The factory keeps no instance of its own, so
 * every get() looks up both providers and calls the module method again. A null result becomes a
 * NullPointerException.
 */
package olx.modules.boost.dependency;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.boost.data.datasource.openapi.BoostSuccessDataStore;
import olx.modules.boost.domain.interactors.BoostSuccessLoader;

public final class BoostActivityModule_ProvideBoostSuccessLoaderFactory
        implements Factory<BoostSuccessLoader> {
    private final BoostActivityModule module;
    private final Provider<Context> contextProvider;
    private final Provider<BoostSuccessDataStore> boostSuccessDataStoreProvider;

    public BoostActivityModule_ProvideBoostSuccessLoaderFactory(
            BoostActivityModule module,
            Provider<Context> contextProvider,
            Provider<BoostSuccessDataStore> boostSuccessDataStoreProvider) {
        // These asserts run only when assertions are enabled. Otherwise a null argument is stored
        // here and fails only on the first get().
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert boostSuccessDataStoreProvider != null;
        this.boostSuccessDataStoreProvider = boostSuccessDataStoreProvider;
    }

    @Override
    public BoostSuccessLoader get() {
        return Preconditions.checkNotNull(
                module.provideBoostSuccessLoader(
                        contextProvider.get(), boostSuccessDataStoreProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BoostSuccessLoader> create(
            BoostActivityModule module,
            Provider<Context> contextProvider,
            Provider<BoostSuccessDataStore> boostSuccessDataStoreProvider) {
        // Static entry point that does the same as the constructor, taking the module and both
        // providers in the same order.
        return new BoostActivityModule_ProvideBoostSuccessLoaderFactory(module, contextProvider, boostSuccessDataStoreProvider);
    }
}
