/*
 * Dagger factory that returns OpenApiModule.provideConfig() on each get(), which is the same
 * config object the module holds.
 */
package olx.modules.openapi.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OpenApiModule_ProvideConfigFactory implements Factory<OpenApiConfig> {
  private final OpenApiModule module;
  
  public OpenApiModule_ProvideConfigFactory(OpenApiModule module) {  
    assert module != null;
    this.module = module;
  }
  
  @Override
  public OpenApiConfig get() {      
    // Fails with NullPointerException if the module holds a null config.
    return Preconditions.checkNotNull(
        module.provideConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OpenApiConfig> create(OpenApiModule module) {  
    return new OpenApiModule_ProvideConfigFactory(module);
  }
}
