/*
 * Dagger factory that asks the Context provider for a Context on each get(), passes it to
 * RedemptionModule.provideTransactionCache(), and returns the TransactionCache it yields.
 */
package olx.modules.redemption.dependency;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.redemption.data.datasource.cache.TransactionCache;

public final class RedemptionModule_ProvideTransactionCacheFactory implements Factory<TransactionCache> {
  private final RedemptionModule module;
  /**
   * Not read until get(); construction only stores it.
   */
  private final Provider<Context> contextProvider;

  public RedemptionModule_ProvideTransactionCacheFactory(RedemptionModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    // Like the module check above, this assert runs only with assertions enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override 
  public TransactionCache get() {  
    // Null from the module becomes a NullPointerException instead of an injected null.
    return Preconditions.checkNotNull(
        module.provideTransactionCache(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TransactionCache> create(RedemptionModule module, Provider<Context> contextProvider) {  
    return new RedemptionModule_ProvideTransactionCacheFactory(module, contextProvider);
  }
}
