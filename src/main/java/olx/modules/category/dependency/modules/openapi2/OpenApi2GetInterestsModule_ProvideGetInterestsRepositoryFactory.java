/*
 * Supplies GetInterestsRepository instances by resolving the GetInterestsDataStoreFactory provider
 * and passing the result to provideGetInterestsRepository on every get(). A null repository is
 * refused, and create builds the factory from the module and the provider.
 */
package olx.modules.category.dependency.modules.openapi2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.category.data.datasource.GetInterestsDataStoreFactory;
import olx.modules.category.domain.repository.GetInterestsRepository;

public final class OpenApi2GetInterestsModule_ProvideGetInterestsRepositoryFactory implements Factory<GetInterestsRepository> {
  private final OpenApi2GetInterestsModule module;

  private final Provider<GetInterestsDataStoreFactory> factoryProvider;

  /**
   * When Java assertions are disabled, these checks are skipped and a null is kept until get()
   * dereferences it.
   */
  public OpenApi2GetInterestsModule_ProvideGetInterestsRepositoryFactory(OpenApi2GetInterestsModule module, Provider<GetInterestsDataStoreFactory> factoryProvider) {  
    assert module != null;
    this.module = module;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public GetInterestsRepository get() {  
    // Each call wraps the freshly resolved data store factory in a new repository; a null return
    // throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
    module.provideGetInterestsRepository(factoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetInterestsRepository> create(OpenApi2GetInterestsModule module, Provider<GetInterestsDataStoreFactory> factoryProvider) {  
    return new OpenApi2GetInterestsModule_ProvideGetInterestsRepositoryFactory(module, factoryProvider);
  }
}
