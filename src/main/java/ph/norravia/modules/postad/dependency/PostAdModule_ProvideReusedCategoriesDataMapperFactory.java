/*
 * Dagger provider that hands out the ApiToDataMapper supplied by a PostAdModule; create wraps a
 * module in a new factory, and each get call asks that module again.
 */
package ph.norravia.modules.postad.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import olx.data.responses.mappers.ApiToDataMapper;

public final class PostAdModule_ProvideReusedCategoriesDataMapperFactory
        implements Factory<ApiToDataMapper> {
    private final PostAdModule module;

    public PostAdModule_ProvideReusedCategoriesDataMapperFactory(
            PostAdModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ApiToDataMapper get() {
        // Each call goes to the module, and checkNotNull throws a NullPointerException with this
        // message if the module returns null.
        return Preconditions.checkNotNull(
                module.provideReusedCategoriesDataMapper(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ApiToDataMapper> create(PostAdModule module) {
        return new PostAdModule_ProvideReusedCategoriesDataMapperFactory(
                module);
    }
}
