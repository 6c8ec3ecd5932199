/*
 * Dagger factory for IabHelper: on each get() it pulls a Context from the injected provider,
 * passes it to RedemptionModule.provideIabHelper(), and rejects a null result.
 */
package olx.modules.redemption.dependency;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.redemption.util.IabHelper;

public final class RedemptionModule_ProvideIabHelperFactory implements Factory<IabHelper> {
  private final RedemptionModule module;
  /**
   * Queried on every get(), so each IabHelper receives whatever Context this provider yields at
   * that moment.
   */
  private final Provider<Context> contextProvider;

  public RedemptionModule_ProvideIabHelperFactory(RedemptionModule module, Provider<Context> contextProvider) {  
    // Like the check on the Context provider below, this is effective only with assertions
    // enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override 
  public IabHelper get() {  
    return Preconditions.checkNotNull(
        module.provideIabHelper(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IabHelper> create(RedemptionModule module, Provider<Context> contextProvider) {  
    return new RedemptionModule_ProvideIabHelperFactory(module, contextProvider);
  }
}
