/*
 * Dagger factory supplying the ApiToDataMapper from RedemptionModule.provideCheckVasDataMapper(),
 * with one module call per get().
 */
package olx.modules.redemption.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import olx.data.responses.mappers.ApiToDataMapper;

public final class RedemptionModule_ProvideCheckVasDataMapperFactory implements Factory<ApiToDataMapper> {
  private final RedemptionModule module;

  public RedemptionModule_ProvideCheckVasDataMapperFactory(RedemptionModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public ApiToDataMapper get() {  
    // Because the provider method is not @Nullable, a null result throws a NullPointerException
    // with this message instead of reaching the injection site.
    return Preconditions.checkNotNull(
        module.provideCheckVasDataMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiToDataMapper> create(RedemptionModule module) {  
    return new RedemptionModule_ProvideCheckVasDataMapperFactory(module);
  }
}
