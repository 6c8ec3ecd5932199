/*
 * Dagger factory that creates a new CheckVasPresenterImpl whenever get is called. The context and
 * the request model are taken from their providers once per call. The loader provider is handed
 * over unchanged, so the presenter obtains a loader from it each time a check starts. The null
 * checks on the providers take effect only when Java assertions are enabled.
 */
package olx.modules.redemption.presentation.presenters;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import olx.modules.redemption.data.models.request.CheckVasRequestModel;
import olx.modules.redemption.domain.interactors.CheckRefreshLoader;

public final class CheckVasPresenterImpl_Factory implements Factory<CheckVasPresenterImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<CheckRefreshLoader> checkRefreshLoaderProvider;
  private final Provider<CheckVasRequestModel> requestProvider;

  public CheckVasPresenterImpl_Factory(
      Provider<Context> contextProvider,
      Provider<CheckRefreshLoader> checkRefreshLoaderProvider,
      Provider<CheckVasRequestModel> requestProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert checkRefreshLoaderProvider != null;
    this.checkRefreshLoaderProvider = checkRefreshLoaderProvider;
    assert requestProvider != null;
    this.requestProvider = requestProvider;
  }

  @Override
  public CheckVasPresenterImpl get() {  
    return new CheckVasPresenterImpl(
        contextProvider.get(), checkRefreshLoaderProvider, requestProvider.get());
  }

  public static Factory<CheckVasPresenterImpl> create(
      Provider<Context> contextProvider,
      Provider<CheckRefreshLoader> checkRefreshLoaderProvider,
      Provider<CheckVasRequestModel> requestProvider) {  
    // Static entry point with the same effect as calling the constructor directly.
    return new CheckVasPresenterImpl_Factory(contextProvider, checkRefreshLoaderProvider, requestProvider);
  }
}
