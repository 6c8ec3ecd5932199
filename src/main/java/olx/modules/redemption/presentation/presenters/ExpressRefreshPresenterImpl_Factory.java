/*
 * Dagger factory that builds a new ExpressRefreshPresenterImpl from injected providers on each
 * get() call. One RedemptionConfig provider feeds both config parameters of the constructor, so it
 * is asked twice per build, and the two fields hold whatever instances it returns. The static
 * create method wraps the six providers into a factory.
 */
package olx.modules.redemption.presentation.presenters;

import dagger.internal.Factory;

import javax.inject.Provider;

import olx.modules.redemption.data.datasource.cache.TransactionCache;
import olx.modules.redemption.dependency.RedemptionConfig;

public final class ExpressRefreshPresenterImpl_Factory implements Factory<ExpressRefreshPresenterImpl> {
  /**
   * Supplies both RedemptionConfig constructor parameters.
   */
  private final Provider<RedemptionConfig> configAndRedemptionConfigProvider;
  private final Provider<AdvertsPresenter> advertsPresenterProvider;
  private final Provider<CheckVasPresenter> checkVasPresenterProvider;
  private final Provider<PaymentStartPresenter> paymentStartPresenterProvider;
  private final Provider<InAppBillingPresenter> inAppBillingPresenterProvider;
  private final Provider<TransactionCache> transactionCacheProvider;

  public ExpressRefreshPresenterImpl_Factory(
      Provider<RedemptionConfig> configAndRedemptionConfigProvider, 
      Provider<AdvertsPresenter> advertsPresenterProvider, 
      Provider<CheckVasPresenter> checkVasPresenterProvider, 
      Provider<PaymentStartPresenter> paymentStartPresenterProvider, 
      Provider<InAppBillingPresenter> inAppBillingPresenterProvider, 
      Provider<TransactionCache> transactionCacheProvider) {  
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider goes
    // unnoticed here and fails later, when get() dereferences it.
    assert configAndRedemptionConfigProvider != null;
    this.configAndRedemptionConfigProvider = configAndRedemptionConfigProvider;    
    assert advertsPresenterProvider != null;
    this.advertsPresenterProvider = advertsPresenterProvider;    
    assert checkVasPresenterProvider != null;
    this.checkVasPresenterProvider = checkVasPresenterProvider;    
    assert paymentStartPresenterProvider != null;
    this.paymentStartPresenterProvider = paymentStartPresenterProvider;    
    assert inAppBillingPresenterProvider != null;
    this.inAppBillingPresenterProvider = inAppBillingPresenterProvider;    
    assert transactionCacheProvider != null;
    this.transactionCacheProvider = transactionCacheProvider;  
  }

  @Override
  public ExpressRefreshPresenterImpl get() {  
    // Argument order follows the constructor: the config provider comes first and last, and
    // payment start comes before billing. Each build also registers the new presenter as listener
    // on the sub-presenters it receives.
    return new ExpressRefreshPresenterImpl(configAndRedemptionConfigProvider.get(), advertsPresenterProvider.get(), checkVasPresenterProvider.get(), paymentStartPresenterProvider.get(), inAppBillingPresenterProvider.get(), transactionCacheProvider.get(), configAndRedemptionConfigProvider.get());  
  }

  public static Factory<ExpressRefreshPresenterImpl> create(
      Provider<RedemptionConfig> configAndRedemptionConfigProvider, 
      Provider<AdvertsPresenter> advertsPresenterProvider, 
      Provider<CheckVasPresenter> checkVasPresenterProvider, 
      Provider<PaymentStartPresenter> paymentStartPresenterProvider, 
      Provider<InAppBillingPresenter> inAppBillingPresenterProvider, 
      Provider<TransactionCache> transactionCacheProvider) {  
    return new ExpressRefreshPresenterImpl_Factory(configAndRedemptionConfigProvider, advertsPresenterProvider, checkVasPresenterProvider, paymentStartPresenterProvider, inAppBillingPresenterProvider, transactionCacheProvider);  
  }
}
