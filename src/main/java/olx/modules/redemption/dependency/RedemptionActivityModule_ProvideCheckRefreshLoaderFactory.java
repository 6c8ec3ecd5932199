/*
 * Creates CheckRefreshLoader instances on each get() by fetching a Context and a
 * CheckRefreshDataStore from their providers and passing both to
 * RedemptionActivityModule.provideCheckRefreshLoader; a null loader is rejected with a
 * NullPointerException.
 */
package olx.modules.redemption.dependency;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.redemption.data.datasource.CheckRefreshDataStore;
import olx.modules.redemption.domain.interactors.CheckRefreshLoader;

public final class RedemptionActivityModule_ProvideCheckRefreshLoaderFactory implements Factory<CheckRefreshLoader> {
  private final RedemptionActivityModule module;
  private final Provider<Context> contextProvider;
  /**
   * The store provider is used as-is; whether it builds a new store per call depends on the
   * provider passed in, not on this class.
   */
  private final Provider<CheckRefreshDataStore> checkRefreshDataStoreProvider;

  /**
   * The asserts only run with assertions enabled.
   */
  public RedemptionActivityModule_ProvideCheckRefreshLoaderFactory(RedemptionActivityModule module, Provider<Context> contextProvider, Provider<CheckRefreshDataStore> checkRefreshDataStoreProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert checkRefreshDataStoreProvider != null;
    this.checkRefreshDataStoreProvider = checkRefreshDataStoreProvider;
  }

  @Override public CheckRefreshLoader get() {  
    return Preconditions.checkNotNull(
        module.provideCheckRefreshLoader(contextProvider.get(), checkRefreshDataStoreProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor, returned as a Factory.
   */
  public static Factory<CheckRefreshLoader> create(RedemptionActivityModule module, Provider<Context> contextProvider, Provider<CheckRefreshDataStore> checkRefreshDataStoreProvider) {  
    return new RedemptionActivityModule_ProvideCheckRefreshLoaderFactory(module, contextProvider, checkRefreshDataStoreProvider);
  }
}
