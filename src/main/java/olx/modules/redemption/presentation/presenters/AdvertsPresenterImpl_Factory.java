/*
 * Dagger factory that builds a new AdvertsPresenterImpl on each get call. Context and request
 * model are resolved from their providers on every call. The loader provider itself is passed
 * through, so the presenter asks it for a loader on each load. The asserts reject null providers
 * only when Java assertions are enabled.
 */
package olx.modules.redemption.presentation.presenters;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import olx.modules.redemption.data.models.request.AdvertsRequestModel;
import olx.modules.redemption.domain.interactors.AdvertsLoader;

public final class AdvertsPresenterImpl_Factory implements Factory<AdvertsPresenterImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<AdvertsLoader> advertsLoaderProvider;
  private final Provider<AdvertsRequestModel> requestProvider;

  public AdvertsPresenterImpl_Factory(
      Provider<Context> contextProvider,
      Provider<AdvertsLoader> advertsLoaderProvider,
      Provider<AdvertsRequestModel> requestProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert advertsLoaderProvider != null;
    this.advertsLoaderProvider = advertsLoaderProvider;
    assert requestProvider != null;
    this.requestProvider = requestProvider;
  }

  @Override
  public AdvertsPresenterImpl get() {  
    return new AdvertsPresenterImpl(
        contextProvider.get(), advertsLoaderProvider, requestProvider.get());
  }

  public static Factory<AdvertsPresenterImpl> create(
      Provider<Context> contextProvider,
      Provider<AdvertsLoader> advertsLoaderProvider,
      Provider<AdvertsRequestModel> requestProvider) {  
    // Static entry point with the same effect as calling the constructor.
    return new AdvertsPresenterImpl_Factory(contextProvider, advertsLoaderProvider, requestProvider);
  }
}
