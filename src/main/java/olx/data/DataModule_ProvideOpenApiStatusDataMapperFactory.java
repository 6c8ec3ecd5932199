/*
 * Adapts DataModule.provideOpenApiStatusDataMapper to Dagger's Factory. The provider takes no
 * dependencies, so get() just calls the module and rejects a null mapper with a
 * NullPointerException.
 */
package olx.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import olx.data.responses.mappers.ApiToDataMapper;

public final class DataModule_ProvideOpenApiStatusDataMapperFactory
    implements Factory<ApiToDataMapper> {
  private final DataModule module;

  public DataModule_ProvideOpenApiStatusDataMapperFactory(DataModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ApiToDataMapper get() {
    // The module builds a new StatusDataMapper per call, so each get() returns a distinct
    // instance.
    return Preconditions.checkNotNull(
        module.provideOpenApiStatusDataMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiToDataMapper> create(DataModule module) {
    return new DataModule_ProvideOpenApiStatusDataMapperFactory(module);
  }
}
