/*
 * Builds PaymentStartPresenterImpl instances for Dagger's Factory contract. Each get() takes a
 * fresh request model and Handler from their providers. It passes the loader provider itself
 * through, so the presenter can request a loader each time one is created rather than once at
 * construction.
 */
package olx.modules.redemption.presentation.presenters;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

import olx.modules.redemption.data.models.request.PaymentStartRequestModel;
import olx.modules.redemption.domain.interactors.PaymentStartLoader;

public final class PaymentStartPresenterImpl_Factory implements Factory<PaymentStartPresenterImpl> {
  private final Provider<PaymentStartLoader> paymentStartLoaderProvider;
  private final Provider<PaymentStartRequestModel> requestProvider;
  private final Provider<Handler> handlerProvider;

  /**
   * Each provider is kept as given, and none is resolved until get().
   */
  public PaymentStartPresenterImpl_Factory(Provider<PaymentStartLoader> paymentStartLoaderProvider,
      Provider<PaymentStartRequestModel> requestProvider, Provider<Handler> handlerProvider) {  
    assert paymentStartLoaderProvider != null;
    this.paymentStartLoaderProvider = paymentStartLoaderProvider;
    assert requestProvider != null;
    this.requestProvider = requestProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public PaymentStartPresenterImpl get() {  
    return new PaymentStartPresenterImpl(paymentStartLoaderProvider, requestProvider.get(), handlerProvider.get());
  }

  public static Factory<PaymentStartPresenterImpl> create(Provider<PaymentStartLoader> paymentStartLoaderProvider,
      Provider<PaymentStartRequestModel> requestProvider, Provider<Handler> handlerProvider) {  
    return new PaymentStartPresenterImpl_Factory(paymentStartLoaderProvider, requestProvider, handlerProvider);
  }
}
