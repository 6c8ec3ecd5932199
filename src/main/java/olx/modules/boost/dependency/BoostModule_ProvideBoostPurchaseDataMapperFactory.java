/*
 * Supplies the ApiToDataMapper bound under boostPurchaseDataMapper. Each get() delegates to
 * BoostModule.provideBoostPurchaseDataMapper, which constructs an OpenApiBoostPurchaseDataMapper.
 */
package olx.modules.boost.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import olx.data.responses.mappers.ApiToDataMapper;

public final class BoostModule_ProvideBoostPurchaseDataMapperFactory
        implements Factory<ApiToDataMapper> {
    private final BoostModule module;

    public BoostModule_ProvideBoostPurchaseDataMapperFactory(BoostModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ApiToDataMapper get() {
        // Every call here returns a fresh mapper. Injections share one instance only because of
        // the scope on the binding.
        return Preconditions.checkNotNull(
                module.provideBoostPurchaseDataMapper(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ApiToDataMapper> create(BoostModule module) {
        return new BoostModule_ProvideBoostPurchaseDataMapperFactory(module);
    }
}
