/*
 * Creates GetInterestsDataStoreFactory instances for dependency injection. It keeps providers for
 * the context and the cloud store. On each get() it reads the context right away and wraps the
 * cloud provider in DoubleCheck.lazy, so the store is created only on first use and that one
 * instance is reused. It then builds a new factory and applies members injection before returning
 * it.
 */
package olx.modules.category.data.datasource;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import olx.data.repository.datasource.DataStore;

public final class GetInterestsDataStoreFactory_Factory
        implements Factory<GetInterestsDataStoreFactory> {

    private final MembersInjector<GetInterestsDataStoreFactory>
    getInterestsDataStoreFactoryMembersInjector;

    private final Provider<Context> contextProvider;
    private final Provider<DataStore> cloudDataStoreProvider;

    public GetInterestsDataStoreFactory_Factory(
            MembersInjector<GetInterestsDataStoreFactory> getInterestsDataStoreFactoryMembersInjector,
            Provider<Context> contextProvider, Provider<DataStore> cloudDataStoreProvider) {
        // These asserts are checked only when JVM assertions are enabled; otherwise null providers
        // get through here.
        assert getInterestsDataStoreFactoryMembersInjector != null;
        this.getInterestsDataStoreFactoryMembersInjector =
                getInterestsDataStoreFactoryMembersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert cloudDataStoreProvider != null;
        this.cloudDataStoreProvider = cloudDataStoreProvider;
    }

    /**
     * Every call yields a new factory; only the lazily built cloud store inside it is reused.
     */
    @Override
    public GetInterestsDataStoreFactory get() {
        return MembersInjectors.injectMembers(
                getInterestsDataStoreFactoryMembersInjector,
                new GetInterestsDataStoreFactory(
                        contextProvider.get(), DoubleCheck.lazy(cloudDataStoreProvider)));
    }

    /**
     * Static creation method for wiring code, equal to calling the constructor.
     */
    public static Factory<GetInterestsDataStoreFactory> create(
            MembersInjector<GetInterestsDataStoreFactory> getInterestsDataStoreFactoryMembersInjector,
            Provider<Context> contextProvider, Provider<DataStore> cloudDataStoreProvider) {
        return new GetInterestsDataStoreFactory_Factory(
                getInterestsDataStoreFactoryMembersInjector, contextProvider, cloudDataStoreProvider);
    }
}
