/*
 * Exposes PostAdModule.provideBadRequestDataMapper as a Factory with no dependencies. Each get
 * call invokes the module again; this factory itself does not cache the mapper, even though the
 * binding is marked @ApplicationScope.
 */
package ph.norravia.modules.postad.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import olx.data.responses.mappers.ApiToDataMapper;

public final class PostAdModule_ProvideBadRequestDataMapperFactory
    implements Factory<ApiToDataMapper> {
  private final PostAdModule module;

  public PostAdModule_ProvideBadRequestDataMapperFactory(PostAdModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ApiToDataMapper get() {
    return Preconditions.checkNotNull(
        module.provideBadRequestDataMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiToDataMapper> create(PostAdModule module) {
    return new PostAdModule_ProvideBadRequestDataMapperFactory(module);
  }
}
