/*
 * Dagger factory for the openApiBadRequestDataMapper binding; each get() calls the module, which
 * creates a new OpenApiBadRequestDataMapper, and nothing is cached here.
 */
package olx.modules.openapi.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import olx.data.responses.mappers.ApiToDataMapper;

public final class OpenApiModule_ProvideOpenApiBadRequestDataMapperFactory implements Factory<ApiToDataMapper> {
  private final OpenApiModule module;
  
  public OpenApiModule_ProvideOpenApiBadRequestDataMapperFactory(OpenApiModule module) {  
    assert module != null;
    this.module = module;
  }
  
  @Override
  public ApiToDataMapper get() {      
    // Rejects a null mapper with a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideOpenApiBadRequestDataMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiToDataMapper> create(OpenApiModule module) {  
    return new OpenApiModule_ProvideOpenApiBadRequestDataMapperFactory(module);
  }
}
