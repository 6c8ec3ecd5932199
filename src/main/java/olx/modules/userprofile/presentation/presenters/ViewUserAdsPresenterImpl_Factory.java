/*
 * Dagger Factory that builds ViewUserAdsPresenterImpl instances. Each get() resolves a Context and
 * a ViewUserAdsRequestModel from their providers. It passes the ViewUserAdsLoader provider
 * unchanged, so the presenter can obtain a new loader whenever the LoaderManager creates one.
 */
package olx.modules.userprofile.presentation.presenters;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import olx.modules.userprofile.data.models.request.ViewUserAdsRequestModel;
import olx.modules.userprofile.domain.interactors.ViewUserAdsLoader;

public final class ViewUserAdsPresenterImpl_Factory implements Factory<ViewUserAdsPresenterImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<ViewUserAdsLoader> viewUserAdsLoaderProvider;
  private final Provider<ViewUserAdsRequestModel> requestProvider;

  public ViewUserAdsPresenterImpl_Factory(Provider<Context> contextProvider, Provider<ViewUserAdsLoader> viewUserAdsLoaderProvider, Provider<ViewUserAdsRequestModel> requestProvider) {
    // Assertions run only when the JVM enables them. Otherwise a null provider passes construction
    // and fails later, when get is called on it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewUserAdsLoaderProvider != null;
    this.viewUserAdsLoaderProvider = viewUserAdsLoaderProvider;
    assert requestProvider != null;
    this.requestProvider = requestProvider;
  }

  @Override
  public ViewUserAdsPresenterImpl get() {
    // A new presenter, and a new request object from requestProvider if that provider does not
    // reuse instances, is created on every call.
    return new ViewUserAdsPresenterImpl(contextProvider.get(), viewUserAdsLoaderProvider, requestProvider.get());
  }

  public static Factory<ViewUserAdsPresenterImpl> create(Provider<Context> contextProvider, Provider<ViewUserAdsLoader> viewUserAdsLoaderProvider, Provider<ViewUserAdsRequestModel> requestProvider) {
    return new ViewUserAdsPresenterImpl_Factory(contextProvider, viewUserAdsLoaderProvider, requestProvider);
  }
}
