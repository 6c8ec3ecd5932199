/*
 * Supplies a new OAuth builder on each get(). It fetches the service, API version, Gson and
 * access-token preference from their providers and passes them, in that order, to the module's
 * provideOAuthBuilder.
 */
package ph.norravia.dependency.openapi;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.preferences.Preference;
import olx.modules.openapi.data.oauth.net.OAuthManager;

public final class OlxPhOAuthApiModule_ProvideOAuthBuilderFactory implements Factory<OAuthManager.OAuthBuilder> {
  private final OlxPhOAuthApiModule module;
  private final Provider<OlxPhOAuthService> serviceProvider;
  private final Provider<String> apiVersionProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Preference<String>> accessTokenDataProvider;

  /**
   * These asserts run only when Java assertions are enabled; otherwise a null provider is stored
   * and fails on the first get().
   */
  public OlxPhOAuthApiModule_ProvideOAuthBuilderFactory(OlxPhOAuthApiModule module, Provider<OlxPhOAuthService> serviceProvider, Provider<String> apiVersionProvider, Provider<Gson> gsonProvider, Provider<Preference<String>> accessTokenDataProvider) {  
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
  public OAuthManager.OAuthBuilder get() {  
    // Providers are read on every call, so each builder uses whatever they return at that moment;
    // a null builder throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideOAuthBuilder(serviceProvider.get(), apiVersionProvider.get(), gsonProvider.get(), accessTokenDataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory equivalent to the constructor, typed as the Factory interface.
   */
  public static Factory<OAuthManager.OAuthBuilder> create(OlxPhOAuthApiModule module, Provider<OlxPhOAuthService> serviceProvider, Provider<String> apiVersionProvider, Provider<Gson> gsonProvider, Provider<Preference<String>> accessTokenDataProvider) {  
    return new OlxPhOAuthApiModule_ProvideOAuthBuilderFactory(module, serviceProvider, apiVersionProvider, gsonProvider, accessTokenDataProvider);
  }
}
