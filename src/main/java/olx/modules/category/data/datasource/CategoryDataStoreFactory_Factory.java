/*
 * Creates CategoryDataStoreFactory instances for dependency injection. It keeps providers for the
 * context and the cloud store. get() reads the context at once and wraps the cloud provider in
 * DoubleCheck.lazy, so that store is built only on first use and then reused. It then builds a new
 * factory and runs members injection on it before returning it.
 */
package olx.modules.category.data.datasource;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import olx.data.repository.datasource.DataStore;

public final class CategoryDataStoreFactory_Factory implements Factory<CategoryDataStoreFactory> {

    private final MembersInjector<CategoryDataStoreFactory> categoryDataStoreFactoryMembersInjector;
    private final Provider<Context> contextProvider;
    private final Provider<DataStore> cloudDataStoreProvider;

    public CategoryDataStoreFactory_Factory(
            MembersInjector<CategoryDataStoreFactory> categoryDataStoreFactoryMembersInjector,
            Provider<Context> contextProvider, Provider<DataStore> cloudDataStoreProvider) {
        // These asserts run only when JVM assertions are enabled, so in normal runs a null
        // provider is not rejected here.
        assert categoryDataStoreFactoryMembersInjector != null;
        this.categoryDataStoreFactoryMembersInjector = categoryDataStoreFactoryMembersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert cloudDataStoreProvider != null;
        this.cloudDataStoreProvider = cloudDataStoreProvider;
    }

    /**
     * A new factory is returned on every call; no instance is kept.
     */
    @Override
    public CategoryDataStoreFactory get() {
        return MembersInjectors.injectMembers(
                categoryDataStoreFactoryMembersInjector,
                new CategoryDataStoreFactory(
                        contextProvider.get(), DoubleCheck.lazy(cloudDataStoreProvider)));
    }

    /**
     * Static creation method that matches the constructor argument for argument.
     */
    public static Factory<CategoryDataStoreFactory> create(
            MembersInjector<CategoryDataStoreFactory> categoryDataStoreFactoryMembersInjector,
            Provider<Context> contextProvider, Provider<DataStore> cloudDataStoreProvider) {
        return new CategoryDataStoreFactory_Factory(
                categoryDataStoreFactoryMembersInjector, contextProvider, cloudDataStoreProvider);
    }
}
