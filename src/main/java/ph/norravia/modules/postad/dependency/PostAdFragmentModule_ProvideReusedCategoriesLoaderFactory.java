/*
 * Produces a ReusedCategoriesLoader by resolving a Context and a ReusedCategoriesDataStore and
 * passing both to PostAdFragmentModule.provideReusedCategoriesLoader. The data store provider is
 * resolved on every get call. Loaders share a store only if that provider is scoped.
 */
package ph.norravia.modules.postad.dependency;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ph.norravia.modules.postad.data.datasource.ReusedCategoriesDataStore;
import ph.norravia.modules.postad.domain.interactors.ReusedCategoriesLoader;

public final class PostAdFragmentModule_ProvideReusedCategoriesLoaderFactory
    implements Factory<ReusedCategoriesLoader> {
  private final PostAdFragmentModule module;
  private final Provider<Context> contextProvider;
  /**
   * Resolved only inside get, never in the constructor, so creating this factory builds no data
   * store.
   */
  private final Provider<ReusedCategoriesDataStore> reusedCategoriesDataStoreProvider;

  public PostAdFragmentModule_ProvideReusedCategoriesLoaderFactory(
      PostAdFragmentModule module,
      Provider<Context> contextProvider,
      Provider<ReusedCategoriesDataStore> reusedCategoriesDataStoreProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert reusedCategoriesDataStoreProvider != null;
    this.reusedCategoriesDataStoreProvider = reusedCategoriesDataStoreProvider;
  }

  @Override
  public ReusedCategoriesLoader get() {
    // The Context comes first and the store second, matching the module method. A null return from
    // the module becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideReusedCategoriesLoader(
            contextProvider.get(), reusedCategoriesDataStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReusedCategoriesLoader> create(
      PostAdFragmentModule module,
      Provider<Context> contextProvider,
      Provider<ReusedCategoriesDataStore> reusedCategoriesDataStoreProvider) {
    return new PostAdFragmentModule_ProvideReusedCategoriesLoaderFactory(
        module, contextProvider, reusedCategoriesDataStoreProvider);
  }
}
