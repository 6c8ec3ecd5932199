/*
 * Dagger factory for GetInterestsRepository. It resolves the GetInterestsDataStoreFactory provider
 * and wraps the result in the repository built by GetInterestsModule, throwing if the module
 * returns null.
 */
package olx.modules.category.dependency.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.category.data.datasource.GetInterestsDataStoreFactory;
import olx.modules.category.domain.repository.GetInterestsRepository;

public final class GetInterestsModule_ProvideGetInterestsRepositoryFactory implements Factory<GetInterestsRepository> {
  private final GetInterestsModule module;
  private final Provider<GetInterestsDataStoreFactory> factoryProvider;

  public GetInterestsModule_ProvideGetInterestsRepositoryFactory(GetInterestsModule module, Provider<GetInterestsDataStoreFactory> factoryProvider) {  
    assert module != null;
    this.module = module;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public GetInterestsRepository get() {  
    // The data-store factory is not built in GetInterestsModule; whatever binding the component
    // holds for that type is passed in here.
    return Preconditions.checkNotNull(
        module.provideGetInterestsRepository(factoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetInterestsRepository> create(GetInterestsModule module, Provider<GetInterestsDataStoreFactory> factoryProvider) {    return new GetInterestsModule_ProvideGetInterestsRepositoryFactory(module, factoryProvider);  }
}
