/*
 * Supplies the ApiToDataMapper bound as boostPackageDataMapper. Each get() calls
 * BoostModule.provideBoostPackageDataMapper, which constructs an OpenApiBoostPackageDataMapper.
 */
package olx.modules.boost.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import olx.data.responses.mappers.ApiToDataMapper;

public final class BoostModule_ProvideBoostPackageDataMapperFactory
        implements Factory<ApiToDataMapper> {
    private final BoostModule module;

    public BoostModule_ProvideBoostPackageDataMapperFactory(BoostModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ApiToDataMapper get() {
        // Throws a NullPointerException with this message if the module returns null. The shown
        // module method is a plain constructor call, so it cannot return null.
        return Preconditions.checkNotNull(
                module.provideBoostPackageDataMapper(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ApiToDataMapper> create(BoostModule module) {
        return new BoostModule_ProvideBoostPackageDataMapperFactory(module);
    }
}
