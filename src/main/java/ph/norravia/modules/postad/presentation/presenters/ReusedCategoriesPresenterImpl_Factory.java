/*
 * Dagger factory that builds a new ReusedCategoriesPresenterImpl on each get call. It takes the
 * Context and the request from their providers at each call, but passes the loader provider itself
 * through, so the presenter obtains a loader only when one is created. create is the static entry
 * point that wraps the three providers.
 */
package ph.norravia.modules.postad.presentation.presenters;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ph.norravia.modules.postad.data.models.request.ReusedCategoriesRequest;
import ph.norravia.modules.postad.domain.interactors.ReusedCategoriesLoader;

public final class ReusedCategoriesPresenterImpl_Factory implements Factory<ReusedCategoriesPresenterImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<ReusedCategoriesLoader> reusedCategoriesLoaderProvider;
  private final Provider<ReusedCategoriesRequest> requestProvider;

  public ReusedCategoriesPresenterImpl_Factory(Provider<Context> contextProvider, Provider<ReusedCategoriesLoader> reusedCategoriesLoaderProvider, Provider<ReusedCategoriesRequest> requestProvider) {  
    // These asserts reject null providers only when assertions are enabled at runtime.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert reusedCategoriesLoaderProvider != null;
    this.reusedCategoriesLoaderProvider = reusedCategoriesLoaderProvider;
    assert requestProvider != null;
    this.requestProvider = requestProvider;
  }

  @Override
  public ReusedCategoriesPresenterImpl get() {  
    return new ReusedCategoriesPresenterImpl(contextProvider.get(), reusedCategoriesLoaderProvider, requestProvider.get());
  }

  public static Factory<ReusedCategoriesPresenterImpl> create(Provider<Context> contextProvider, Provider<ReusedCategoriesLoader> reusedCategoriesLoaderProvider, Provider<ReusedCategoriesRequest> requestProvider) {
    return new ReusedCategoriesPresenterImpl_Factory(contextProvider, reusedCategoriesLoaderProvider, requestProvider);
  }
}
