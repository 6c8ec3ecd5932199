/*
 * Exposes PostAdModule.provideConsumeAdSlotDataMapperDataMapper, which builds an
 * OpenApiConsumeAdSlotDataMapper, as a Factory with no dependencies. It does no caching, so each
 * get returns the result of a new module call, and a null result raises a NullPointerException.
 */
package ph.norravia.modules.postad.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import olx.data.responses.mappers.ApiToDataMapper;

public final class PostAdModule_ProvideConsumeAdSlotDataMapperDataMapperFactory
    implements Factory<ApiToDataMapper> {
  private final PostAdModule module;

  public PostAdModule_ProvideConsumeAdSlotDataMapperDataMapperFactory(PostAdModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ApiToDataMapper get() {
    return Preconditions.checkNotNull(
        module.provideConsumeAdSlotDataMapperDataMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiToDataMapper> create(PostAdModule module) {
    return new PostAdModule_ProvideConsumeAdSlotDataMapperDataMapperFactory(module);
  }
}
