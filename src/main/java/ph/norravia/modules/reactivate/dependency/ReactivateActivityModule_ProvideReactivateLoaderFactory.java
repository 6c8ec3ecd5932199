/*
 * Dagger factory that builds a ReactivateLoader by fetching a context and a data store on each get
 * and passing them to ReactivateActivityModule.provideReactivateLoader. The subcomponent wires an
 * unscoped store provider here, so every loader made this way gets its own new data store.
 */
package ph.norravia.modules.reactivate.dependency;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ph.norravia.modules.reactivate.data.datasource.openapi.ReactivateDataStore;
import ph.norravia.modules.reactivate.interactors.ReactivateLoader;

/**
 * Provides factory and injection for Dagger {@link ReactivateLoader}
 */

public final class ReactivateActivityModule_ProvideReactivateLoaderFactory
    implements Factory<ReactivateLoader> {
  private final ReactivateActivityModule module;

  private final Provider<Context> contextProvider;

  /**
   * Called on every get, and each call yields the store the subcomponent's provider produces at
   * that moment.
   */
  private final Provider<ReactivateDataStore> reactivateDataStoreProvider;

  public ReactivateActivityModule_ProvideReactivateLoaderFactory(
      ReactivateActivityModule module,
      Provider<Context> contextProvider,
      Provider<ReactivateDataStore> reactivateDataStoreProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert reactivateDataStoreProvider != null;
    this.reactivateDataStoreProvider = reactivateDataStoreProvider;
  }

  /**
   * A null return from the module method is rejected with a NullPointerException instead of being
   * handed to the caller.
   */
  @Override
  public ReactivateLoader get() {
    return Preconditions.checkNotNull(
        module.provideReactivateLoader(contextProvider.get(), reactivateDataStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used by the generated subcomponent; it only forwards its arguments to the
   * constructor.
   */
  public static Factory<ReactivateLoader> create(
      ReactivateActivityModule module,
      Provider<Context> contextProvider,
      Provider<ReactivateDataStore> reactivateDataStoreProvider) {
    return new ReactivateActivityModule_ProvideReactivateLoaderFactory(
        module, contextProvider, reactivateDataStoreProvider);
  }
}
