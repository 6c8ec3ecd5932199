/*
 * Dagger factory that hands out the bad-request mapper by calling the module each time get runs;
 * it keeps no instance, so the application scoping is applied by whatever wraps it.
 */
package ph.norravia.modules.reactivate.dependency;

import dagger.internal.Factory;

import ph.norravia.modules.reactivate.data.datasource.openapi.OpenApiReactivateBadRequestDataMapper;

public final class ReactivateModule_ProvideBadRequestDataMapperFactory implements Factory<OpenApiReactivateBadRequestDataMapper> {
  private final ReactivateModule module;

  public ReactivateModule_ProvideBadRequestDataMapperFactory(ReactivateModule module) {
    assert module != null;
    this.module = module;
  }

  @Override 
  public OpenApiReactivateBadRequestDataMapper get() {
    OpenApiReactivateBadRequestDataMapper provided = module.provideBadRequestDataMapper();
    // A null from the module is rejected here, so no injection site ever receives a null mapper.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OpenApiReactivateBadRequestDataMapper> create(ReactivateModule module) {
    return new ReactivateModule_ProvideBadRequestDataMapperFactory(module);
  }
}
