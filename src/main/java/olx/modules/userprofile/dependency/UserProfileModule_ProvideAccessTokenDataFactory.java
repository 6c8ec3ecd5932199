/*
 * Supplies the access-token string by taking the Preference from its provider and passing it to
 * UserProfileModule.provideAccessTokenData, so the stored value is parsed again on every get().
 */
package olx.modules.userprofile.dependency;

import dagger.internal.Factory;

import javax.inject.Provider;

import olx.data.preferences.Preference;

public final class UserProfileModule_ProvideAccessTokenDataFactory implements Factory<String> {
  private final UserProfileModule module;
  private final Provider<Preference<String>> accessTokenDataProvider;

  public UserProfileModule_ProvideAccessTokenDataFactory(UserProfileModule module, Provider<Preference<String>> accessTokenDataProvider) {  
    assert module != null;
    this.module = module;
    assert accessTokenDataProvider != null;
    this.accessTokenDataProvider = accessTokenDataProvider;
  }

  @Override 
  public String get() {  
    // provideAccessTokenData assigns a non-null string on each path that returns, so the check
    // below guards against a different module result; exceptions that the method does not catch
    // pass straight through get().
    String provided = module.provideAccessTokenData(accessTokenDataProvider.get());
    // JSON without accessToken gives an empty string, which passes.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<String> create(UserProfileModule module, Provider<Preference<String>> accessTokenDataProvider) {  
    return new UserProfileModule_ProvideAccessTokenDataFactory(module, accessTokenDataProvider);
  }
}
