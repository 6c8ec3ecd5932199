/*
 * Dagger factory for the apiClient binding: get() pulls the current cookie jar and OAuth
 * interceptor from their providers and passes them to OpenApiModule.provideApiClient. It holds no
 * instance, so each get() builds a new client.
 */
package olx.modules.openapi.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.CookieJar;

import olx.modules.openapi.data.oauth.net.OAuthInterceptor;

import retrofit.client.Client;

public final class OpenApiModule_ProvideApiClientFactory implements Factory<Client> {
  private final OpenApiModule module;
  
  private final Provider<CookieJar> cookieJarProvider;
  
  private final Provider<OAuthInterceptor> oAuthInterceptorProvider;
  
  public OpenApiModule_ProvideApiClientFactory(
      OpenApiModule module, 
      Provider<CookieJar> cookieJarProvider, 
      Provider<OAuthInterceptor> oAuthInterceptorProvider) {  
    // These asserts run only when JVM assertions are enabled; otherwise null arguments are stored
    // unchecked.
    assert module != null;
    this.module = module;
    assert cookieJarProvider != null;
    this.cookieJarProvider = cookieJarProvider;
    assert oAuthInterceptorProvider != null;
    this.oAuthInterceptorProvider = oAuthInterceptorProvider;
  }
  
  @Override
  public Client get() {      
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(
        module.provideApiClient(cookieJarProvider.get(), oAuthInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static Factory<Client> create(
      OpenApiModule module, 
      Provider<CookieJar> cookieJarProvider, 
      Provider<OAuthInterceptor> oAuthInterceptorProvider) {  
    return new OpenApiModule_ProvideApiClientFactory(module, cookieJarProvider, oAuthInterceptorProvider);
  }
}
