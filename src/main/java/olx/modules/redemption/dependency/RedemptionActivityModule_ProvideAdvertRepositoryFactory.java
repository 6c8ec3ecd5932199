/*
 * Builds AdvertRepository instances on demand. Each get() asks its provider for an
 * AdvertRepositoryImpl, passes it through RedemptionActivityModule.provideAdvertRepository, and
 * rejects a null result with a NullPointerException.
 */
package olx.modules.redemption.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.redemption.data.repository.AdvertRepositoryImpl;
import olx.modules.redemption.domain.repository.AdvertRepository;

public final class RedemptionActivityModule_ProvideAdvertRepositoryFactory implements Factory<AdvertRepository> {
  private final RedemptionActivityModule module;
  private final Provider<AdvertRepositoryImpl> advertRepositoryProvider;

  /**
   * The null checks here are plain Java asserts, so they only fire when assertions are enabled;
   * otherwise a null provider surfaces later as a NullPointerException inside get().
   */
  public RedemptionActivityModule_ProvideAdvertRepositoryFactory(RedemptionActivityModule module, Provider<AdvertRepositoryImpl> advertRepositoryProvider) {  
    assert module != null;
    this.module = module;
    assert advertRepositoryProvider != null;
    this.advertRepositoryProvider = advertRepositoryProvider;
  }

  @Override public AdvertRepository get() {  
    return Preconditions.checkNotNull(
        module.provideAdvertRepository(advertRepositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor, typed as the Factory interface.
   */
  public static Factory<AdvertRepository> create(RedemptionActivityModule module, Provider<AdvertRepositoryImpl> advertRepositoryProvider) {  
    return new RedemptionActivityModule_ProvideAdvertRepositoryFactory(module, advertRepositoryProvider);
  }
}
