/*
 * Dagger factory for ExpressRefreshService: on each get() it takes a RestAdapter from the injected
 * provider, hands it to RedemptionModule.provideRedemptionService(), and returns the result.
 */
package olx.modules.redemption.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.redemption.data.contracts.ExpressRefreshService;

import retrofit.RestAdapter;

public final class RedemptionModule_ProvideRedemptionServiceFactory implements Factory<ExpressRefreshService> {
  private final RedemptionModule module;
  /**
   * Resolved lazily, only when get() runs, not when the factory is constructed.
   */
  private final Provider<RestAdapter> restAdapterProvider;

  public RedemptionModule_ProvideRedemptionServiceFactory(RedemptionModule module, Provider<RestAdapter> restAdapterProvider) {  
    assert module != null;
    this.module = module;
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override 
  public ExpressRefreshService get() {  
    // The adapter is fetched before the module call, and a null service throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideRedemptionService(restAdapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExpressRefreshService> create(RedemptionModule module, Provider<RestAdapter> restAdapterProvider) {  
    return new RedemptionModule_ProvideRedemptionServiceFactory(module, restAdapterProvider);
  }
}
