/*
 * Supplies a new OAuthInterceptor on each get(), wrapping the access-token preference its provider
 * returns at that moment.
 */
package ph.norravia.dependency.openapi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.preferences.Preference;
import olx.modules.openapi.data.oauth.net.OAuthInterceptor;

public final class OlxPhOAuthApiModule_ProvideOAuthInterceptorFactory implements Factory<OAuthInterceptor> {
  private final OlxPhOAuthApiModule module;
  private final Provider<Preference<String>> accessTokenDataProvider;

  /**
   * The asserts check the arguments only when Java assertions are enabled.
   */
  public OlxPhOAuthApiModule_ProvideOAuthInterceptorFactory(OlxPhOAuthApiModule module, Provider<Preference<String>> accessTokenDataProvider) {  
    assert module != null;
    this.module = module;
    assert accessTokenDataProvider != null;
    this.accessTokenDataProvider = accessTokenDataProvider;
  }

  @Override
  public OAuthInterceptor get() {  
    // The module returns a newly constructed interceptor, so this null check passes unless
    // construction itself throws.
    return Preconditions.checkNotNull(
        module.provideOAuthInterceptor(accessTokenDataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor.
   */
  public static Factory<OAuthInterceptor> create(OlxPhOAuthApiModule module, Provider<Preference<String>> accessTokenDataProvider) {  
    return new OlxPhOAuthApiModule_ProvideOAuthInterceptorFactory(module, accessTokenDataProvider);
  }
}
