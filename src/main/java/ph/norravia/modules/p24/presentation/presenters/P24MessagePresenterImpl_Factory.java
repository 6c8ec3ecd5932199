/*
 * Builds a P24MessagePresenterImpl from three providers. The Context and the request model are
 * resolved on each get call, while the loader provider itself is handed to the presenter so it can
 * ask for a loader each time onCreateLoader runs.
 */
package ph.norravia.modules.p24.presentation.presenters;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ph.norravia.modules.p24.data.models.request.P24MessageRequestModel;
import ph.norravia.modules.p24.interactors.P24MessageLoader;

public final class P24MessagePresenterImpl_Factory
    implements Factory<P24MessagePresenterImpl> {
  private final Provider<Context> contextProvider;

  /**
   * Kept as a provider and passed on unresolved, because the presenter calls get on it later, once
   * per load.
   */
  private final Provider<P24MessageLoader> p24MessageLoaderProvider;

  private final Provider<P24MessageRequestModel> requestProvider;

  public P24MessagePresenterImpl_Factory(
      Provider<Context> contextProvider,
      Provider<P24MessageLoader> p24MessageLoaderProvider,
      Provider<P24MessageRequestModel> requestProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert p24MessageLoaderProvider != null;
    this.p24MessageLoaderProvider = p24MessageLoaderProvider;
    assert requestProvider != null;
    this.requestProvider = requestProvider;
  }

  @Override
  public P24MessagePresenterImpl get() {
    // Each call makes a new presenter and pulls a request model from requestProvider; whether two
    // presenters share one request depends on how that model is bound.
    return new P24MessagePresenterImpl(
        contextProvider.get(), p24MessageLoaderProvider, requestProvider.get());
  }

  public static Factory<P24MessagePresenterImpl> create(
      Provider<Context> contextProvider,
      Provider<P24MessageLoader> p24MessageLoaderProvider,
      Provider<P24MessageRequestModel> requestProvider) {
    return new P24MessagePresenterImpl_Factory(
        contextProvider, p24MessageLoaderProvider, requestProvider);
  }
}
