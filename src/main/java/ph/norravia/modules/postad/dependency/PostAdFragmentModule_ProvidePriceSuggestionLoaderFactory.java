/*
 * Produces a PriceSuggestionLoader by resolving a Context and a PriceSuggestionDataStore and
 * passing both to PostAdFragmentModule.providePriceSuggestionLoader. The store provider is
 * resolved on every get call. A loader receives whatever that provider yields at that moment, and
 * no reuse happens here.
 */
package ph.norravia.modules.postad.dependency;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ph.norravia.modules.postad.data.datasource.PriceSuggestionDataStore;
import ph.norravia.modules.postad.domain.interactors.PriceSuggestionLoader;

public final class PostAdFragmentModule_ProvidePriceSuggestionLoaderFactory
    implements Factory<PriceSuggestionLoader> {
  private final PostAdFragmentModule module;
  private final Provider<Context> contextProvider;
  private final Provider<PriceSuggestionDataStore> priceSuggestionDataStoreProvider;

  public PostAdFragmentModule_ProvidePriceSuggestionLoaderFactory(
      PostAdFragmentModule module,
      Provider<Context> contextProvider,
      Provider<PriceSuggestionDataStore> priceSuggestionDataStoreProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert priceSuggestionDataStoreProvider != null;
    this.priceSuggestionDataStoreProvider = priceSuggestionDataStoreProvider;
  }

  @Override
  public PriceSuggestionLoader get() {
    // Only the module's result is null-checked here; the resolved Context and data store are
    // passed on without a check.
    return Preconditions.checkNotNull(
        module.providePriceSuggestionLoader(
            contextProvider.get(), priceSuggestionDataStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PriceSuggestionLoader> create(
      PostAdFragmentModule module,
      Provider<Context> contextProvider,
      Provider<PriceSuggestionDataStore> priceSuggestionDataStoreProvider) {
    return new PostAdFragmentModule_ProvidePriceSuggestionLoaderFactory(
        module, contextProvider, priceSuggestionDataStoreProvider);
  }
}
