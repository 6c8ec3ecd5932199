/*
 * Dagger factory that constructs the presenter. It resolves the context and request model once per
 * presenter but passes the loader provider itself, so a loader is requested each time the
 * presenter creates one.
 */
package ph.norravia.modules.reactivate.presentation.presenters;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ph.norravia.modules.reactivate.data.models.request.ReactivateRequestModel;
import ph.norravia.modules.reactivate.interactors.ReactivateLoader;

public final class ReactivatePresenterImpl_Factory implements Factory<ReactivatePresenterImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<ReactivateLoader> reactivateProvider;
  private final Provider<ReactivateRequestModel> requestProvider;

  public ReactivatePresenterImpl_Factory(Provider<Context> contextProvider, Provider<ReactivateLoader> reactivateProvider, Provider<ReactivateRequestModel> requestProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert reactivateProvider != null;
    this.reactivateProvider = reactivateProvider;
    assert requestProvider != null;
    this.requestProvider = requestProvider;
  }

  @Override 
  public ReactivatePresenterImpl get() {
    // Each get builds a new presenter. Whether presenters share one request model depends on how
    // its provider is scoped, since this class asks it once per call.
    return new ReactivatePresenterImpl(contextProvider.get(), reactivateProvider, requestProvider.get());
  }

  public static Factory<ReactivatePresenterImpl> create(Provider<Context> contextProvider, Provider<ReactivateLoader> reactivateProvider, Provider<ReactivateRequestModel> requestProvider) {
    return new ReactivatePresenterImpl_Factory(contextProvider, reactivateProvider, requestProvider);
  }
}
