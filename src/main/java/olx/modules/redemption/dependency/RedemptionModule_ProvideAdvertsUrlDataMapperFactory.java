/*
 * Dagger factory that hands out the ApiToDataMapper built by
 * RedemptionModule.provideAdvertsUrlDataMapper(), calling that method again on each get() and
 * rejecting a null result.
 */
package olx.modules.redemption.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import olx.data.responses.mappers.ApiToDataMapper;

public final class RedemptionModule_ProvideAdvertsUrlDataMapperFactory implements Factory<ApiToDataMapper> {
  private final RedemptionModule module;

  public RedemptionModule_ProvideAdvertsUrlDataMapperFactory(RedemptionModule module) {  
    // Runs only when assertions are enabled; otherwise a null module is stored and get() later
    // fails with a NullPointerException.
    assert module != null;
    this.module = module;
  }

  @Override 
  public ApiToDataMapper get() {  
    return Preconditions.checkNotNull(
        module.provideAdvertsUrlDataMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiToDataMapper> create(RedemptionModule module) {  
    return new RedemptionModule_ProvideAdvertsUrlDataMapperFactory(module);
  }
}
