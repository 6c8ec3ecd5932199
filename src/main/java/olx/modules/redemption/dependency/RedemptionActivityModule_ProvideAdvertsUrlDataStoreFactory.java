/*
 * Builds the "advertsUrlDataStore" AdvertsDataStore from just two inputs: an ExpressRefreshService
 * and the URL response mapper. On each call, get() pulls both from their providers and passes them
 * to RedemptionActivityModule.provideAdvertsUrlDataStore. Unlike the adverts-id factory it needs
 * no Context, token or OAuthManager, so it can be created with only these two providers.
 */
package olx.modules.redemption.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.redemption.data.contracts.ExpressRefreshService;
import olx.modules.redemption.data.datasource.AdvertsDataStore;

public final class RedemptionActivityModule_ProvideAdvertsUrlDataStoreFactory implements Factory<AdvertsDataStore> {
  private final RedemptionActivityModule module;
  private final Provider<ExpressRefreshService> expressRefreshServiceProvider;
  private final Provider<ApiToDataMapper> responseMapperProvider;

  /**
   * The asserts run only when assertions are enabled, so otherwise nulls are caught later in
   * get().
   */
  public RedemptionActivityModule_ProvideAdvertsUrlDataStoreFactory(RedemptionActivityModule module, Provider<ExpressRefreshService> expressRefreshServiceProvider, Provider<ApiToDataMapper> responseMapperProvider) {  
    assert module != null;
    this.module = module;
    assert expressRefreshServiceProvider != null;
    this.expressRefreshServiceProvider = expressRefreshServiceProvider;
    assert responseMapperProvider != null;
    this.responseMapperProvider = responseMapperProvider;
  }

  /**
   * The service is fetched before the mapper; a null store from the module ends in a
   * NullPointerException.
   */
  @Override public AdvertsDataStore get() {  
    return Preconditions.checkNotNull(
        module.provideAdvertsUrlDataStore(expressRefreshServiceProvider.get(), responseMapperProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdvertsDataStore> create(RedemptionActivityModule module, Provider<ExpressRefreshService> expressRefreshServiceProvider, Provider<ApiToDataMapper> responseMapperProvider) {  
    return new RedemptionActivityModule_ProvideAdvertsUrlDataStoreFactory(module, expressRefreshServiceProvider, responseMapperProvider);
  }
}
