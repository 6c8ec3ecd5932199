/*
 * Turns the module's loader method into a Provider. Each get pulls a Context and a data store from
 * the stored providers and passes them to the module. Nothing is cached, so every call yields a
 * new loader over a new store from the enclosing wiring.
 */
package ph.norravia.modules.p24.dependency;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ph.norravia.modules.p24.data.datasource.openapi.P24MessageDataStore;
import ph.norravia.modules.p24.interactors.P24MessageLoader;

public final class P24ActivityModule_ProvideP24MessageLoaderFactory
        implements Factory<P24MessageLoader> {
    private final P24ActivityModule module;

    private final Provider<Context> contextProvider;

    private final Provider<P24MessageDataStore> p24MessageDataStoreProvider;

    public P24ActivityModule_ProvideP24MessageLoaderFactory(
            P24ActivityModule module,
            Provider<Context> contextProvider,
            Provider<P24MessageDataStore> p24MessageDataStoreProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert p24MessageDataStoreProvider != null;
        this.p24MessageDataStoreProvider = p24MessageDataStoreProvider;
    }

    /**
     * A null loader from the module becomes a NullPointerException with this message.
     */
    @Override
    public P24MessageLoader get() {
        return Preconditions.checkNotNull(module.provideP24MessageLoader(
                contextProvider.get(), p24MessageDataStoreProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * This is the static entry point used by the subcomponent, identical to calling the
     * constructor.
     */
    public static Factory<P24MessageLoader> create(
            P24ActivityModule module,
            Provider<Context> contextProvider,
            Provider<P24MessageDataStore> p24MessageDataStoreProvider) {
        return new P24ActivityModule_ProvideP24MessageLoaderFactory(module, contextProvider, p24MessageDataStoreProvider);
    }
}
