/*
 * Produces AdvertsLoader instances by fetching a Context and an AdvertRepository from their
 * providers on each get() and handing both to RedemptionActivityModule.provideAdvertsLoader; a
 * null result becomes a NullPointerException.
 */
package olx.modules.redemption.dependency;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.redemption.domain.interactors.AdvertsLoader;
import olx.modules.redemption.domain.repository.AdvertRepository;

public final class RedemptionActivityModule_ProvideAdvertsLoaderFactory implements Factory<AdvertsLoader> {
  private final RedemptionActivityModule module;
  private final Provider<Context> contextProvider;
  private final Provider<AdvertRepository> advertRepositoryProvider;

  /**
   * Nulls are only asserted, so with assertions off a missing provider fails at get() rather than
   * here.
   */
  public RedemptionActivityModule_ProvideAdvertsLoaderFactory(RedemptionActivityModule module, Provider<Context> contextProvider, Provider<AdvertRepository> advertRepositoryProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert advertRepositoryProvider != null;
    this.advertRepositoryProvider = advertRepositoryProvider;
  }

  /**
   * The Context is fetched before the repository, matching the parameter order of the module
   * method.
   */
  @Override public AdvertsLoader get() {  
    return Preconditions.checkNotNull(
        module.provideAdvertsLoader(contextProvider.get(), advertRepositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdvertsLoader> create(RedemptionActivityModule module, Provider<Context> contextProvider, Provider<AdvertRepository> advertRepositoryProvider) {  
    return new RedemptionActivityModule_ProvideAdvertsLoaderFactory(module, contextProvider, advertRepositoryProvider);
  }
}
