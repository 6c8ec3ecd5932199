/*
 * Builds InAppBillingPresenterImpl instances for Dagger's Factory contract from three providers:
 * one for a Context, one for an IabHelper and one for a RedemptionConfig. The providers are stored
 * at construction and read only when get() runs, so each presenter receives whatever the providers
 * return at that moment.
 */
package olx.modules.redemption.presentation.presenters;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import olx.modules.redemption.dependency.RedemptionConfig;
import olx.modules.redemption.util.IabHelper;

public final class InAppBillingPresenterImpl_Factory implements Factory<InAppBillingPresenterImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<IabHelper> iabHelperProvider;
  private final Provider<RedemptionConfig> configProvider;

  public InAppBillingPresenterImpl_Factory(Provider<Context> contextProvider,
      Provider<IabHelper> iabHelperProvider, Provider<RedemptionConfig> configProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert iabHelperProvider != null;
    this.iabHelperProvider = iabHelperProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public InAppBillingPresenterImpl get() {  
    // Each call creates a separate presenter and asks every provider again, so whether the
    // Context, helper or config is shared depends on how those providers are scoped.
    return new InAppBillingPresenterImpl(contextProvider.get(), iabHelperProvider.get(), configProvider.get());
  }

  public static Factory<InAppBillingPresenterImpl> create(Provider<Context> contextProvider,
      Provider<IabHelper> iabHelperProvider, Provider<RedemptionConfig> configProvider) {  
    return new InAppBillingPresenterImpl_Factory(contextProvider, iabHelperProvider, configProvider);
  }
}
