/*
 * Supplies the module's response mapper through the module, with no dependencies of its own.
 */
package olx.modules.category.dependency.modules.openapi2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import olx.data.responses.mappers.ApiToDataMapper;

public final class OpenApi2SaveInterestsModule_ProvideSaveInterestsDataMapperFactory implements
    Factory<ApiToDataMapper> {
  private final OpenApi2SaveInterestsModule module;

  public OpenApi2SaveInterestsModule_ProvideSaveInterestsDataMapperFactory(
      OpenApi2SaveInterestsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override 
  public ApiToDataMapper get() {	  	
    // Each call yields a new mapper from the module, and a null result is turned into a
    // NullPointerException with the given message.
    ApiToDataMapper provided = module.provideSaveInterestsDataMapper();
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiToDataMapper> create(
      OpenApi2SaveInterestsModule module) {
    return new OpenApi2SaveInterestsModule_ProvideSaveInterestsDataMapperFactory(module);
  }
}
