/*
 * Factory that builds a ConsumeAdSlotLoader from a Context and a ConsumeAdSlotDataStore, both
 * fetched from their providers at the moment get is called. The module binding is unscoped, so
 * each get yields a new loader, and a new data store unless the store's provider caches.
 */
package ph.norravia.modules.postad.dependency;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ph.norravia.modules.postad.data.datasource.ConsumeAdSlotDataStore;
import ph.norravia.modules.postad.domain.interactors.ConsumeAdSlotLoader;

public final class PostAdFragmentModule_ProvideConsumeAdSlotLoaderFactory implements Factory<ConsumeAdSlotLoader> {
  private final PostAdFragmentModule module;
  private final Provider<Context> contextProvider;
  /**
   * Must be the provider for the store bound as consumeAdSlotDataStore; the name qualifier is not
   * visible at this level.
   */
  private final Provider<ConsumeAdSlotDataStore> consumeAdSlotDataStoreProvider;

  public PostAdFragmentModule_ProvideConsumeAdSlotLoaderFactory(PostAdFragmentModule module, Provider<Context> contextProvider, Provider<ConsumeAdSlotDataStore> consumeAdSlotDataStoreProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert consumeAdSlotDataStoreProvider != null;
    this.consumeAdSlotDataStoreProvider = consumeAdSlotDataStoreProvider;
  }

  @Override 
  public ConsumeAdSlotLoader get() {  
    // A null from the module method raises a NullPointerException here instead of reaching an
    // injection site.
    return Preconditions.checkNotNull(
        module.provideConsumeAdSlotLoader(contextProvider.get(), consumeAdSlotDataStoreProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConsumeAdSlotLoader> create(PostAdFragmentModule module, Provider<Context> contextProvider, Provider<ConsumeAdSlotDataStore> consumeAdSlotDataStoreProvider) {  
    return new PostAdFragmentModule_ProvideConsumeAdSlotLoaderFactory(module, contextProvider, consumeAdSlotDataStoreProvider);
  }
}
