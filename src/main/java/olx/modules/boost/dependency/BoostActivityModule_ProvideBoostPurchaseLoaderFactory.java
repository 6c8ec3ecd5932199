/*
 * Dagger factory that builds a BoostPurchaseLoader on each get(). It passes a Context and a
 * BoostPurchaseDataStore, each taken from its own provider, to the module's
 * provideBoostPurchaseLoader.
 */
package olx.modules.boost.dependency;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.boost.data.datasource.openapi.BoostPurchaseDataStore;
import olx.modules.boost.domain.interactors.BoostPurchaseLoader;

public final class BoostActivityModule_ProvideBoostPurchaseLoaderFactory implements Factory<BoostPurchaseLoader> {
  private final BoostActivityModule module;
  private final Provider<Context> contextProvider;
  /**
   * This provider carries no qualifier of its own; the caller of create() decides which
   * BoostPurchaseDataStore binding it wraps.
   */
  private final Provider<BoostPurchaseDataStore> boostPurchaseDataStoreProvider;

  public BoostActivityModule_ProvideBoostPurchaseLoaderFactory(
      BoostActivityModule module,
      Provider<Context> contextProvider,
      Provider<BoostPurchaseDataStore> boostPurchaseDataStoreProvider) {  
    // These null checks run only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert boostPurchaseDataStoreProvider != null;
    this.boostPurchaseDataStoreProvider = boostPurchaseDataStoreProvider;
  }

  @Override
  public BoostPurchaseLoader get() {  
    // Both providers are queried on every call, so each loader receives whatever store the
    // provider returns at that moment. A null loader from the module raises a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideBoostPurchaseLoader(contextProvider.get(), boostPurchaseDataStoreProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BoostPurchaseLoader> create(
      BoostActivityModule module,
      Provider<Context> contextProvider,
      Provider<BoostPurchaseDataStore> boostPurchaseDataStoreProvider) {  
    return new BoostActivityModule_ProvideBoostPurchaseLoaderFactory(module, contextProvider, boostPurchaseDataStoreProvider);
  }
}
