/*
 * Supplies BoostService: each get() takes a RestAdapter from its provider and passes it to
 * BoostModule.provideBoostService, which has Retrofit create the service proxy. Both steps repeat
 * on every call, so a new proxy is built each time unless the binding's scope caches it.
 */
package olx.modules.boost.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.boost.data.contracts.BoostService;

import retrofit.RestAdapter;

public final class BoostModule_ProvideBoostServiceFactory implements Factory<BoostService> {
    private final BoostModule module;
    /**
     * The module signature binds this under the openApiRestAdapter name, and this provider is what
     * satisfies that qualified dependency.
     */
    private final Provider<RestAdapter> restAdapterProvider;

    public BoostModule_ProvideBoostServiceFactory(BoostModule module,
                                                  Provider<RestAdapter> restAdapterProvider) {
        assert module != null;
        this.module = module;
        assert restAdapterProvider != null;
        this.restAdapterProvider = restAdapterProvider;
    }

    @Override
    public BoostService get() {
        // The adapter is fetched on every call, before the module method runs.
        return Preconditions.checkNotNull(
                module.provideBoostService(restAdapterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BoostService> create(BoostModule module,
                                               Provider<RestAdapter> restAdapterProvider) {
        return new BoostModule_ProvideBoostServiceFactory(module, restAdapterProvider);
    }
}
