/*
 * Supplies the OpenApiBoostBadRequestDataMapper binding by calling
 * BoostModule.provideBadRequestDataMapper on each get(). It holds no providers because that module
 * method takes no parameters.
 */
package olx.modules.boost.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import olx.modules.boost.data.datasource.openapi.OpenApiBoostBadRequestDataMapper;

public final class BoostModule_ProvideBadRequestDataMapperFactory
        implements Factory<OpenApiBoostBadRequestDataMapper> {
    private final BoostModule module;

    public BoostModule_ProvideBadRequestDataMapperFactory(BoostModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public OpenApiBoostBadRequestDataMapper get() {
        // The module method builds a new mapper on every call. Sharing one instance depends on the
        // @ApplicationScope on the binding, not on this factory.
        return Preconditions.checkNotNull(
                module.provideBadRequestDataMapper(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OpenApiBoostBadRequestDataMapper> create(BoostModule module) {
        return new BoostModule_ProvideBadRequestDataMapperFactory(module);
    }
}
