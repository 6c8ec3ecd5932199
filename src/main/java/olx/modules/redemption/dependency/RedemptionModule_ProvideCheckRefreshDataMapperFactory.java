/*
 * Dagger factory that delegates each get() to RedemptionModule.provideCheckRefreshDataMapper() and
 * returns its ApiToDataMapper, caching nothing itself.
 */
package olx.modules.redemption.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import olx.data.responses.mappers.ApiToDataMapper;

public final class RedemptionModule_ProvideCheckRefreshDataMapperFactory implements Factory<ApiToDataMapper> {
  private final RedemptionModule module;

  public RedemptionModule_ProvideCheckRefreshDataMapperFactory(RedemptionModule module) {  
    // Enforced only when assertions are enabled at run time; without them a null module shows up
    // later, on the first get().
    assert module != null;
    this.module = module;
  }

  @Override 
  public ApiToDataMapper get() {  
    return Preconditions.checkNotNull(
        module.provideCheckRefreshDataMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiToDataMapper> create(RedemptionModule module) {  
    return new RedemptionModule_ProvideCheckRefreshDataMapperFactory(module);
  }
}
