/*
 * Supplies the user-profile API service by taking a RestAdapter from its provider and letting
 * UserProfileModule.provideOpenApiUserProfileService build the Retrofit implementation; each get()
 * repeats this.
 */
package olx.modules.userprofile.dependency;

import dagger.internal.Factory;

import javax.inject.Provider;

import olx.modules.userprofile.data.contracts.OpenApiUserProfileService;

import retrofit.RestAdapter;

public final class UserProfileModule_ProvideOpenApiUserProfileServiceFactory implements Factory<OpenApiUserProfileService> {
  private final UserProfileModule module;
  /**
   * This field carries no qualifier, but it stands for the adapter that the module parameter
   * requests under the name openApiRestAdapter.
   */
  private final Provider<RestAdapter> restadapterProvider;

  public UserProfileModule_ProvideOpenApiUserProfileServiceFactory(UserProfileModule module, Provider<RestAdapter> restadapterProvider) {  
    assert module != null;
    this.module = module;
    assert restadapterProvider != null;
    this.restadapterProvider = restadapterProvider;
  }

  @Override 
  public OpenApiUserProfileService get() {  
    // RestAdapter.create returns a new proxy on each call, so reuse of one service instance
    // depends on the @ApplicationScope binding, not on this method.
    OpenApiUserProfileService provided = module.provideOpenApiUserProfileService(restadapterProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OpenApiUserProfileService> create(UserProfileModule module, Provider<RestAdapter> restadapterProvider) {  
    return new UserProfileModule_ProvideOpenApiUserProfileServiceFactory(module, restadapterProvider);
  }
}
