/*
 * Dagger factory that returns the interests response mapper by calling
 * GetInterestsModule.provideGetInterestsDataMapper, which needs no inputs, and rejects a null
 * result.
 */
package olx.modules.category.dependency.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import olx.data.responses.mappers.ApiToDataMapper;

public final class GetInterestsModule_ProvideGetInterestsDataMapperFactory implements Factory<ApiToDataMapper> {
  private final GetInterestsModule module;

  public GetInterestsModule_ProvideGetInterestsDataMapperFactory(GetInterestsModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ApiToDataMapper get() {  
    // A new mapper comes back on each call unless the component caches this factory for the
    // fragment scope.
    return Preconditions.checkNotNull(
        module.provideGetInterestsDataMapper(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiToDataMapper> create(GetInterestsModule module) {    return new GetInterestsModule_ProvideGetInterestsDataMapperFactory(module);  }
}
