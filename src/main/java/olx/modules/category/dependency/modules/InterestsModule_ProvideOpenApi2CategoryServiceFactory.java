/*
 * Dagger factory for OpenApi2InterestService. It takes a RestAdapter from its provider and lets
 * InterestsModule create the second service interface from it, with the usual null check.
 */
package olx.modules.category.dependency.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.category.data.contract.OpenApi2InterestService;

import retrofit.RestAdapter;

public final class InterestsModule_ProvideOpenApi2CategoryServiceFactory implements Factory<OpenApi2InterestService> {
  private final InterestsModule module;
  private final Provider<RestAdapter> adapterProvider;

  public InterestsModule_ProvideOpenApi2CategoryServiceFactory(InterestsModule module, Provider<RestAdapter> adapterProvider) {  
    assert module != null;
    this.module = module;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public OpenApi2InterestService get() {  
    // It reads from the same kind of adapter provider as the OpenApiInterestService factory, so
    // both services share one adapter's configuration.
    return Preconditions.checkNotNull(
        module.provideOpenApi2CategoryService(adapterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OpenApi2InterestService> create(InterestsModule module, Provider<RestAdapter> adapterProvider) {    return new InterestsModule_ProvideOpenApi2CategoryServiceFactory(module, adapterProvider);  }
}
