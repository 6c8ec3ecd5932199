/*
 * Supplies a ViewProfileDataStore by taking a Context, the user-profile API service, an
 * access-token string, an OAuthManager and two ApiToDataMapper instances from their providers and
 * passing them to UserProfileActivityModule.provideViewProfileDataStore. The constructor or create
 * stores the module and the providers once. Every get() call reads all six providers again and
 * asks the module again, because this class keeps no instance of its own.
 */
package olx.modules.userprofile.dependency;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.userprofile.data.contracts.OpenApiUserProfileService;
import olx.modules.userprofile.data.datasource.openapi.ViewProfileDataStore;

public final class UserProfileActivityModule_ProvideViewProfileDataStoreFactory implements Factory<ViewProfileDataStore> {
  private final UserProfileActivityModule module;
  private final Provider<Context> contextProvider;
  private final Provider<OpenApiUserProfileService> viewProfileServiceProvider;
  private final Provider<String> accessTokenDataProvider;
  private final Provider<OAuthManager> oAuthManagerProvider;
  private final Provider<ApiToDataMapper> responseMapperProvider;
  /**
   * This has the same type as responseMapperProvider, so only argument position tells the two
   * mappers apart; swapping them in the constructor or in create still compiles but hands the
   * wrong mapper to the module.
   */
  private final Provider<ApiToDataMapper> badRequestMapperProvider;

  public UserProfileActivityModule_ProvideViewProfileDataStoreFactory(UserProfileActivityModule module, Provider<Context> contextProvider, Provider<OpenApiUserProfileService> viewProfileServiceProvider, Provider<String> accessTokenDataProvider, Provider<OAuthManager> oAuthManagerProvider, Provider<ApiToDataMapper> responseMapperProvider, Provider<ApiToDataMapper> badRequestMapperProvider) {  
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and only fails with a NullPointerException at the first get().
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
  public ViewProfileDataStore get() {  
    // Java evaluates arguments left to right, so the providers are queried in the listed order,
    // and an exception from one stops the later ones and the module call.
    ViewProfileDataStore provided = module.provideViewProfileDataStore(contextProvider.get(), viewProfileServiceProvider.get(), accessTokenDataProvider.get(), oAuthManagerProvider.get(), responseMapperProvider.get(), badRequestMapperProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ViewProfileDataStore> create(UserProfileActivityModule module, Provider<Context> contextProvider, Provider<OpenApiUserProfileService> viewProfileServiceProvider, Provider<String> accessTokenDataProvider, Provider<OAuthManager> oAuthManagerProvider, Provider<ApiToDataMapper> responseMapperProvider, Provider<ApiToDataMapper> badRequestMapperProvider) {  
    return new UserProfileActivityModule_ProvideViewProfileDataStoreFactory(module, contextProvider, viewProfileServiceProvider, accessTokenDataProvider, oAuthManagerProvider, responseMapperProvider, badRequestMapperProvider);
  }
}
