/*
 * Dagger members injector for DebugFragment. It keeps one Provider per injected field, and
 * injectMembers asks each provider for a value and assigns it straight to the fragment's
 * package-visible fields. create is the factory a component calls, and the three static inject
 * methods each set a single field.
 */
package ph.norravia.dependency.debug;

import dagger.MembersInjector;

import javax.inject.Provider;

import olx.data.net.ApiConfig;
import olx.modules.geolocation.data.utils.ExternalizableCache;
import olx.modules.openapi.data.OpenApiConfig;

public final class DebugFragment_MembersInjector implements MembersInjector<DebugFragment> {
  private final Provider<ApiConfig> apiConfigProvider;
  private final Provider<OpenApiConfig> openApiConfigProvider;
  private final Provider<ExternalizableCache> lastLocationCacheProvider;

  public DebugFragment_MembersInjector(
      Provider<ApiConfig> apiConfigProvider,
      Provider<OpenApiConfig> openApiConfigProvider,
      Provider<ExternalizableCache> lastLocationCacheProvider) {  
    // These asserts reject null providers only when Java assertions are enabled at run time.
    assert apiConfigProvider != null;
    this.apiConfigProvider = apiConfigProvider;
    assert openApiConfigProvider != null;
    this.openApiConfigProvider = openApiConfigProvider;
    assert lastLocationCacheProvider != null;
    this.lastLocationCacheProvider = lastLocationCacheProvider;
  }

  public static MembersInjector<DebugFragment> create(
      Provider<ApiConfig> apiConfigProvider,
      Provider<OpenApiConfig> openApiConfigProvider,
      Provider<ExternalizableCache> lastLocationCacheProvider) {  
    return new DebugFragment_MembersInjector(
        apiConfigProvider, openApiConfigProvider, lastLocationCacheProvider);
  }

  @Override
  public void injectMembers(DebugFragment instance) {
    // A null fragment fails fast with a descriptive NullPointerException before any provider is
    // asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether get() returns a shared or a fresh instance depends on the scope of each binding.
    instance.apiConfig = apiConfigProvider.get();
    instance.openApiConfig = openApiConfigProvider.get();
    instance.lastLocationCache = lastLocationCacheProvider.get();
  }

  /**
   * Sets only apiConfig, without the null check that injectMembers makes on instance.
   */
  public static void injectApiConfig(DebugFragment instance, Provider<ApiConfig> apiConfigProvider) {
    instance.apiConfig = apiConfigProvider.get();
  }

  public static void injectOpenApiConfig(DebugFragment instance, Provider<OpenApiConfig> openApiConfigProvider) {
    instance.openApiConfig = openApiConfigProvider.get();
  }

  public static void injectLastLocationCache(DebugFragment instance, Provider<ExternalizableCache> lastLocationCacheProvider) {
    instance.lastLocationCache = lastLocationCacheProvider.get();
  }
}
