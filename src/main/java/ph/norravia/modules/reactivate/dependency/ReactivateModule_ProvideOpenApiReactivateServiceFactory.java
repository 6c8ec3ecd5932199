/*
 * Dagger factory that turns the open-API RestAdapter into the reactivate service on each get call,
 * fetching the adapter from its provider and passing it to the module's create call.
 */
package ph.norravia.modules.reactivate.dependency;

import dagger.internal.Factory;

import javax.inject.Provider;

import ph.norravia.modules.reactivate.data.contacts.OpenApiReactivateService;

import retrofit.RestAdapter;

public final class ReactivateModule_ProvideOpenApiReactivateServiceFactory implements Factory<OpenApiReactivateService> {
  private final ReactivateModule module;
  private final Provider<RestAdapter> restAdapterProvider;

  public ReactivateModule_ProvideOpenApiReactivateServiceFactory(ReactivateModule module, Provider<RestAdapter> restAdapterProvider) {
    assert module != null;
    this.module = module;
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override 
  public OpenApiReactivateService get() {
    // The adapter is not fetched until the service is requested rather than in the constructor.
    // Caching is left to the component, since this class keeps no instance.
    OpenApiReactivateService provided = module.provideOpenApiReactivateService(restAdapterProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OpenApiReactivateService> create(ReactivateModule module, Provider<RestAdapter> restAdapterProvider) {
    return new ReactivateModule_ProvideOpenApiReactivateServiceFactory(module, restAdapterProvider);
  }
}
