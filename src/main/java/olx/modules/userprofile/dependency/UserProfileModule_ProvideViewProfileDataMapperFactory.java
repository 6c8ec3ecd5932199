/*
 * Supplies the mapper named viewProfileDataMapper by calling
 * UserProfileModule.provideViewProfileDataMapper, which returns a new OpenApiViewProfileDataMapper
 * on every call; the null check turns a null result into a NullPointerException.
 */
package olx.modules.userprofile.dependency;

import dagger.internal.Factory;

import olx.data.responses.mappers.ApiToDataMapper;

public final class UserProfileModule_ProvideViewProfileDataMapperFactory implements Factory<ApiToDataMapper> {
  /**
   * The module is the only state held here; the factory caches nothing between get() calls.
   */
  private final UserProfileModule module;

  public UserProfileModule_ProvideViewProfileDataMapperFactory(UserProfileModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public ApiToDataMapper get() {  
    ApiToDataMapper provided = module.provideViewProfileDataMapper();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ApiToDataMapper> create(UserProfileModule module) {  
    return new UserProfileModule_ProvideViewProfileDataMapperFactory(module);
  }
}
