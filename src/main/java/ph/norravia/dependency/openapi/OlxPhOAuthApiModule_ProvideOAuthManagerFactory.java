/*
 * Supplies a built OAuthManager on each get(). The four providers are read in order and handed to
 * the module's provideOAuthManager, which creates a fresh builder and calls build().
 */
package ph.norravia.dependency.openapi;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.preferences.Preference;
import olx.modules.openapi.data.oauth.net.OAuthManager;

public final class OlxPhOAuthApiModule_ProvideOAuthManagerFactory implements Factory<OAuthManager> {
  private final OlxPhOAuthApiModule module;
  private final Provider<OlxPhOAuthService> serviceProvider;
  private final Provider<String> apiVersionProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Preference<String>> accessTokenDataProvider;

  /**
   * Each assert applies only with assertions enabled; otherwise null providers fail later, at
   * get().
   */
  public OlxPhOAuthApiModule_ProvideOAuthManagerFactory(OlxPhOAuthApiModule module, Provider<OlxPhOAuthService> serviceProvider, Provider<String> apiVersionProvider, Provider<Gson> gsonProvider, Provider<Preference<String>> accessTokenDataProvider) {  
    assert module != null;
    this.module = module;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert apiVersionProvider != null;
    this.apiVersionProvider = apiVersionProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert accessTokenDataProvider != null;
    this.accessTokenDataProvider = accessTokenDataProvider;
  }

  @Override
  public OAuthManager get() {  
    // No instance is kept here, so repeated get() calls produce separate managers unless the
    // caller caches one; a null manager throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideOAuthManager(serviceProvider.get(), apiVersionProvider.get(), gsonProvider.get(), accessTokenDataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory typed as the Factory interface rather than this class.
   */
  public static Factory<OAuthManager> create(OlxPhOAuthApiModule module, Provider<OlxPhOAuthService> serviceProvider, Provider<String> apiVersionProvider, Provider<Gson> gsonProvider, Provider<Preference<String>> accessTokenDataProvider) {  
    return new OlxPhOAuthApiModule_ProvideOAuthManagerFactory(module, serviceProvider, apiVersionProvider, gsonProvider, accessTokenDataProvider);
  }
}
