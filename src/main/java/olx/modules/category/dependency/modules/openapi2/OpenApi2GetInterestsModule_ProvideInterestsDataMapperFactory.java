/*
 * Supplies the interests ApiToDataMapper by calling provideInterestsDataMapper on the held module,
 * which needs no other inputs, so this factory takes no providers.
 */
package olx.modules.category.dependency.modules.openapi2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import olx.data.responses.mappers.ApiToDataMapper;

public final class OpenApi2GetInterestsModule_ProvideInterestsDataMapperFactory implements Factory<ApiToDataMapper> {
  private final OpenApi2GetInterestsModule module;

  public OpenApi2GetInterestsModule_ProvideInterestsDataMapperFactory(OpenApi2GetInterestsModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ApiToDataMapper get() {  
    // Every call builds a new mapper; a null return throws NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
    module.provideInterestsDataMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiToDataMapper> create(OpenApi2GetInterestsModule module) {  
    return new OpenApi2GetInterestsModule_ProvideInterestsDataMapperFactory(module);
  }
}
