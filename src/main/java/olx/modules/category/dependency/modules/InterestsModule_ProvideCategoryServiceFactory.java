/*
 * Dagger factory for OpenApiInterestService. It resolves the RestAdapter provider and has
 * InterestsModule create the service interface from it, throwing NullPointerException if the
 * module returns null.
 */
package olx.modules.category.dependency.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.category.data.contract.OpenApiInterestService;

import retrofit.RestAdapter;

public final class InterestsModule_ProvideCategoryServiceFactory implements Factory<OpenApiInterestService> {
  private final InterestsModule module;
  private final Provider<RestAdapter> adapterProvider;

  public InterestsModule_ProvideCategoryServiceFactory(InterestsModule module, Provider<RestAdapter> adapterProvider) {  
    assert module != null;
    this.module = module;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public OpenApiInterestService get() {  
    // Without a scoping wrapper in the component, each call asks the adapter to create a new
    // service implementation.
    return Preconditions.checkNotNull(
        module.provideCategoryService(adapterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OpenApiInterestService> create(InterestsModule module, Provider<RestAdapter> adapterProvider) {    return new InterestsModule_ProvideCategoryServiceFactory(module, adapterProvider);  }
}
