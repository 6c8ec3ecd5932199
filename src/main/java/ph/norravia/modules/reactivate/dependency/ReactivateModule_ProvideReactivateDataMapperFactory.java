/*
 * Dagger factory that returns the reactivate response mapper from the module, typed as the general
 * ApiToDataMapper under the reactivateDataMapper name.
 */
package ph.norravia.modules.reactivate.dependency;

import dagger.internal.Factory;

import olx.data.responses.mappers.ApiToDataMapper;

public final class ReactivateModule_ProvideReactivateDataMapperFactory implements Factory<ApiToDataMapper> {
  private final ReactivateModule module;

  public ReactivateModule_ProvideReactivateDataMapperFactory(ReactivateModule module) {
    assert module != null;
    this.module = module;
  }

  @Override 
  public ApiToDataMapper get() {
    // Each call goes back to the module, and a null result throws NullPointerException before it
    // can reach an injection site.
    ApiToDataMapper provided = module.provideReactivateDataMapper();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ApiToDataMapper> create(ReactivateModule module) {
    return new ReactivateModule_ProvideReactivateDataMapperFactory(module);
  }
}
