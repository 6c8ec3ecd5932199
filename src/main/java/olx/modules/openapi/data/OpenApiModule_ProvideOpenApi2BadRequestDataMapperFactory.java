/*
 * Dagger factory for the openApi2BadRequestDataMapper binding; each get() asks the module for a
 * new OpenApi2BadRequestDataMapper, since the factory itself keeps no instance.
 */
package olx.modules.openapi.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import olx.data.responses.mappers.ApiToDataMapper;

public final class OpenApiModule_ProvideOpenApi2BadRequestDataMapperFactory implements Factory<ApiToDataMapper> {
  private final OpenApiModule module;
  
  public OpenApiModule_ProvideOpenApi2BadRequestDataMapperFactory(OpenApiModule module) {  
    assert module != null;
    this.module = module;
  }
  
  @Override
  public ApiToDataMapper get() {      
    // A null result throws NullPointerException carrying the message below rather than being
    // returned.
    return Preconditions.checkNotNull(
        module.provideOpenApi2BadRequestDataMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiToDataMapper> create(OpenApiModule module) {  
    return new OpenApiModule_ProvideOpenApi2BadRequestDataMapperFactory(module);
  }
}
