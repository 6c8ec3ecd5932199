/*
 * Supplies the ApiToDataMapper named boostSuccessDataMapper. Each get() calls
 * BoostModule.provideBoostSuccessDataMapper, which returns a new OpenApiSuccessDataMapper.
 */
package olx.modules.boost.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import olx.data.responses.mappers.ApiToDataMapper;

public final class BoostModule_ProvideBoostSuccessDataMapperFactory
        implements Factory<ApiToDataMapper> {
    private final BoostModule module;

    public BoostModule_ProvideBoostSuccessDataMapperFactory(BoostModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ApiToDataMapper get() {
        // Guards the non-nullable binding: a null from the module method becomes a
        // NullPointerException with this message instead of reaching the injection point.
        return Preconditions.checkNotNull(
                module.provideBoostSuccessDataMapper(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ApiToDataMapper> create(BoostModule module) {
        return new BoostModule_ProvideBoostSuccessDataMapperFactory(module);
    }
}
