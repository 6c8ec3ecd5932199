/*
 * Dagger factory that creates a new BoostPurchasePresenterImpl on every get call. It resolves the
 * context and the purchase request model once for each presenter. It hands over the loader
 * provider itself, so each purchase load can obtain its own new loader instance.
 */
package olx.modules.boost.presentation.presenters;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import olx.modules.boost.data.models.request.BoostPurchaseRequestModel;
import olx.modules.boost.domain.interactors.BoostPurchaseLoader;

public final class BoostPurchasePresenterImpl_Factory implements Factory<BoostPurchasePresenterImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<BoostPurchaseLoader> boostPurchaseLoaderProvider;
  private final Provider<BoostPurchaseRequestModel> requestProvider;

  public BoostPurchasePresenterImpl_Factory(
      Provider<Context> contextProvider,
      Provider<BoostPurchaseLoader> boostPurchaseLoaderProvider,
      Provider<BoostPurchaseRequestModel> requestProvider) {
    // The null checks are Java asserts, so they run only with assertions enabled. Without them, a
    // null provider fails only when it is first used.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert boostPurchaseLoaderProvider != null;
    this.boostPurchaseLoaderProvider = boostPurchaseLoaderProvider;
    assert requestProvider != null;
    this.requestProvider = requestProvider;
  }

  @Override
  public BoostPurchasePresenterImpl get() {
    return new BoostPurchasePresenterImpl(
        contextProvider.get(),
        boostPurchaseLoaderProvider,
        requestProvider.get());
  }

  /**
   * Static entry point that returns a factory equivalent to calling the constructor with the same
   * three providers.
   */
  public static Factory<BoostPurchasePresenterImpl> create(
      Provider<Context> contextProvider,
      Provider<BoostPurchaseLoader> boostPurchaseLoaderProvider,
      Provider<BoostPurchaseRequestModel> requestProvider) {
    return new BoostPurchasePresenterImpl_Factory(contextProvider, boostPurchaseLoaderProvider, requestProvider);
  }
}
