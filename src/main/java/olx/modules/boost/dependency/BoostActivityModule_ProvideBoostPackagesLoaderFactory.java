/*
 * Dagger factory that builds a BoostPackageLoader on each get(). It passes a Context and a
 * BoostPackageDataStore, each taken from its own provider, to the module's
 * provideBoostPackagesLoader.
 */
package olx.modules.boost.dependency;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.boost.data.datasource.openapi.BoostPackageDataStore;
import olx.modules.boost.domain.interactors.BoostPackageLoader;

public final class BoostActivityModule_ProvideBoostPackagesLoaderFactory implements Factory<BoostPackageLoader> {
  private final BoostActivityModule module;
  private final Provider<Context> contextProvider;
  /**
   * This provider carries no qualifier of its own; which BoostPackageDataStore binding it wraps is
   * fixed by the caller of create().
   */
  private final Provider<BoostPackageDataStore> BoostPackageDataStoreProvider;

  public BoostActivityModule_ProvideBoostPackagesLoaderFactory(
      BoostActivityModule module,
      Provider<Context> contextProvider,
      Provider<BoostPackageDataStore> BoostPackageDataStoreProvider) {  
    // Null checks apply only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert BoostPackageDataStoreProvider != null;
    this.BoostPackageDataStoreProvider = BoostPackageDataStoreProvider;
  }

  @Override
  public BoostPackageLoader get() {  
    // Both providers are queried on every call, so each loader gets whatever store the provider
    // returns at that moment. A null loader from the module triggers a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideBoostPackagesLoader(contextProvider.get(), BoostPackageDataStoreProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BoostPackageLoader> create(
      BoostActivityModule module,
      Provider<Context> contextProvider,
      Provider<BoostPackageDataStore> BoostPackageDataStoreProvider) {  
    return new BoostActivityModule_ProvideBoostPackagesLoaderFactory(module, contextProvider, BoostPackageDataStoreProvider);
  }
}
