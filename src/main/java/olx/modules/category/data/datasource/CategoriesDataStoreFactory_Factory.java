/*
 * Builds CategoriesDataStoreFactory for dependency injection. It holds a provider for each
 * constructor argument. On get() it creates a new factory, runs members injection on it and
 * returns it. The context and the cache are taken from their providers at once. The two data store
 * providers are wrapped in DoubleCheck.lazy, so each store is fetched only when first used and
 * then reused.
 */
package olx.modules.category.data.datasource;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import olx.data.repository.cache.CacheableResponse;
import olx.data.repository.datasource.DataStore;

public final class CategoriesDataStoreFactory_Factory implements Factory<CategoriesDataStoreFactory> {

    private final MembersInjector<CategoriesDataStoreFactory> categoriesDataStoreFactoryMembersInjector;
    private final Provider<Context> contextProvider;
    private final Provider<CacheableResponse> cacheableResponseProvider;
    private final Provider<DataStore> cloudDataStoreProvider;
    private final Provider<DataStore> offlineDataStoreProvider;

    public CategoriesDataStoreFactory_Factory(
            MembersInjector<CategoriesDataStoreFactory> categoriesDataStoreFactoryMembersInjector,
            Provider<Context> contextProvider,
            Provider<CacheableResponse> cacheableResponseProvider,
            Provider<DataStore> cloudDataStoreProvider,
            Provider<DataStore> offlineDataStoreProvider) {
        // These asserts run only when JVM assertions are enabled; otherwise a null provider is
        // accepted here and fails later on first use.
        assert categoriesDataStoreFactoryMembersInjector != null;
        this.categoriesDataStoreFactoryMembersInjector = categoriesDataStoreFactoryMembersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert cacheableResponseProvider != null;
        this.cacheableResponseProvider = cacheableResponseProvider;
        assert cloudDataStoreProvider != null;
        this.cloudDataStoreProvider = cloudDataStoreProvider;
        assert offlineDataStoreProvider != null;
        this.offlineDataStoreProvider = offlineDataStoreProvider;
    }

    /**
     * Each call builds a new factory instance; nothing is cached at this level.
     */
    @Override
    public CategoriesDataStoreFactory get() {
        // The members injector runs after construction, so any field or method injection on the
        // factory is done before it is returned.
        return MembersInjectors.injectMembers(
                categoriesDataStoreFactoryMembersInjector,
                new CategoriesDataStoreFactory(
                        contextProvider.get(),
                        cacheableResponseProvider.get(),
                        DoubleCheck.lazy(cloudDataStoreProvider),
                        DoubleCheck.lazy(offlineDataStoreProvider)));
    }

    /**
     * Static entry point for wiring code; it gives the same result as calling the constructor with
     * these providers.
     */
    public static Factory<CategoriesDataStoreFactory> create(
            MembersInjector<CategoriesDataStoreFactory> categoriesDataStoreFactoryMembersInjector,
            Provider<Context> contextProvider,
            Provider<CacheableResponse> cacheableResponseProvider,
            Provider<DataStore> cloudDataStoreProvider,
            Provider<DataStore> offlineDataStoreProvider) {
        return new CategoriesDataStoreFactory_Factory(
                categoriesDataStoreFactoryMembersInjector,
                contextProvider,
                cacheableResponseProvider,
                cloudDataStoreProvider,
                offlineDataStoreProvider);
    }
}
