/*
 * Supplies the advertsIdDataMapper binding by calling the module's provideAdvertsIdDataMapper.
 * This class keeps no instance, so each get() returns whatever the module method makes on that
 * call.
 */
package olx.modules.redemption.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import olx.data.responses.mappers.ApiToDataMapper;

public final class RedemptionModule_ProvideAdvertsIdDataMapperFactory implements Factory<ApiToDataMapper> {
    private final RedemptionModule module;

    public RedemptionModule_ProvideAdvertsIdDataMapperFactory(
            RedemptionModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ApiToDataMapper get() {
        // A null from the module method throws NullPointerException with the message given.
        return Preconditions.checkNotNull(
                module.provideAdvertsIdDataMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ApiToDataMapper> create(
            RedemptionModule module) {
        return new RedemptionModule_ProvideAdvertsIdDataMapperFactory(module);
    }
}
