/*
 * Turns the module's OpenApi2GeolocationService method into a Factory. On each get() it fetches
 * the RestAdapter from its provider and lets the module create the Retrofit service from it.
 */
package olx.modules.geolocation.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.geolocation.data.contracts.OpenApi2GeolocationService;

import retrofit.RestAdapter;

public final class GeolocationModule_ProvideOpenApi2GeolocationServiceFactory implements Factory<OpenApi2GeolocationService> {
  private final GeolocationModule module;
  private final Provider<RestAdapter> restAdapterProvider;

  public GeolocationModule_ProvideOpenApi2GeolocationServiceFactory(GeolocationModule module, Provider<RestAdapter> restAdapterProvider) {
    assert module != null;
    this.module = module;
    // The assert only has effect when assertions are enabled.
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public OpenApi2GeolocationService get() {  
    // The adapter is requested here rather than in the constructor, so creating the factory does
    // not build the adapter.
    return Preconditions.checkNotNull(
        module.provideOpenApi2GeolocationService(restAdapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OpenApi2GeolocationService> create(GeolocationModule module, Provider<RestAdapter> restAdapterProvider) {  
    return new GeolocationModule_ProvideOpenApi2GeolocationServiceFactory(module, restAdapterProvider);
  }
}
