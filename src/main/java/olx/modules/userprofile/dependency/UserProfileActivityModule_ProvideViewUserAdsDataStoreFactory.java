/*
 * Builds a ViewUserAdsDataStore from six dependencies: a Context, the user-profile API service,
 * the access-token string, an OAuthManager, a response mapper and a bad-request mapper. It reads
 * each one from its provider and hands them to
 * UserProfileActivityModule.provideViewUserAdsDataStore. Nothing is cached here, so each get()
 * produces whatever the module returns for a fresh set of provider results.
 */
package olx.modules.userprofile.dependency;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.userprofile.data.contracts.OpenApiUserProfileService;
import olx.modules.userprofile.data.datasource.openapi.ViewUserAdsDataStore;

public final class UserProfileActivityModule_ProvideViewUserAdsDataStoreFactory implements Factory<ViewUserAdsDataStore> {
  private final UserProfileActivityModule module;
  private final Provider<Context> contextProvider;
  /**
   * The ads store is fed the same service type that the profile store uses; the field name
   * reflects that shared service, not an ads-only one.
   */
  private final Provider<OpenApiUserProfileService> viewProfileServiceProvider;
  private final Provider<String> accessTokenDataProvider;
  private final Provider<OAuthManager> oAuthManagerProvider;
  private final Provider<ApiToDataMapper> responseMapperProvider;
  /**
   * Both mapper providers are of type ApiToDataMapper, so their order in the constructor and in
   * create is the only thing keeping the response and bad-request mappers apart.
   */
  private final Provider<ApiToDataMapper> badRequestMapperProvider;

  public UserProfileActivityModule_ProvideViewUserAdsDataStoreFactory(UserProfileActivityModule module, Provider<Context> contextProvider, Provider<OpenApiUserProfileService> viewProfileServiceProvider, Provider<String> accessTokenDataProvider, Provider<OAuthManager> oAuthManagerProvider, Provider<ApiToDataMapper> responseMapperProvider, Provider<ApiToDataMapper> badRequestMapperProvider) {  
    // Java assert statements are skipped unless assertions are enabled, so these checks do not
    // guarantee non-null fields at run time.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProfileServiceProvider != null;
    this.viewProfileServiceProvider = viewProfileServiceProvider;
    assert accessTokenDataProvider != null;
    this.accessTokenDataProvider = accessTokenDataProvider;
    assert oAuthManagerProvider != null;
    this.oAuthManagerProvider = oAuthManagerProvider;
    assert responseMapperProvider != null;
    this.responseMapperProvider = responseMapperProvider;
    assert badRequestMapperProvider != null;
    this.badRequestMapperProvider = badRequestMapperProvider;
  }

  @Override 
  public ViewUserAdsDataStore get() {  
    // The providers are called left to right in this argument list, and the module is reached only
    // if all six return without throwing.
    ViewUserAdsDataStore provided = module.provideViewUserAdsDataStore(contextProvider.get(), viewProfileServiceProvider.get(), accessTokenDataProvider.get(), oAuthManagerProvider.get(), responseMapperProvider.get(), badRequestMapperProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ViewUserAdsDataStore> create(UserProfileActivityModule module, Provider<Context> contextProvider, Provider<OpenApiUserProfileService> viewProfileServiceProvider, Provider<String> accessTokenDataProvider, Provider<OAuthManager> oAuthManagerProvider, Provider<ApiToDataMapper> responseMapperProvider, Provider<ApiToDataMapper> badRequestMapperProvider) {  
    return new UserProfileActivityModule_ProvideViewUserAdsDataStoreFactory(module, contextProvider, viewProfileServiceProvider, accessTokenDataProvider, oAuthManagerProvider, responseMapperProvider, badRequestMapperProvider);
  }
}
