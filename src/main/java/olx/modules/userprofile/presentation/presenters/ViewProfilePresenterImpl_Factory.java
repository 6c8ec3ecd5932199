/*
 * Dagger Factory that builds ViewProfilePresenterImpl instances. Each get() resolves a fresh
 * Context and ViewProfileRequestModel from their providers. It hands over the ViewProfileLoader
 * provider itself rather than one loader, so every onCreateLoader in the presenter can obtain its
 * own loader.
 */
package olx.modules.userprofile.presentation.presenters;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import olx.modules.userprofile.data.models.request.ViewProfileRequestModel;
import olx.modules.userprofile.domain.interactors.ViewProfileLoader;

public final class ViewProfilePresenterImpl_Factory implements Factory<ViewProfilePresenterImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<ViewProfileLoader> viewProfileLoaderProvider;
  private final Provider<ViewProfileRequestModel> requestProvider;

  public ViewProfilePresenterImpl_Factory(Provider<Context> contextProvider, Provider<ViewProfileLoader> viewProfileLoaderProvider, Provider<ViewProfileRequestModel> requestProvider) {
    // Assertions run only when enabled in the JVM. Without them, a null provider passes
    // construction and fails later, when get is called on it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProfileLoaderProvider != null;
    this.viewProfileLoaderProvider = viewProfileLoaderProvider;
    assert requestProvider != null;
    this.requestProvider = requestProvider;
  }

  @Override
  public ViewProfilePresenterImpl get() {
    return new ViewProfilePresenterImpl(contextProvider.get(), viewProfileLoaderProvider, requestProvider.get());
  }

  public static Factory<ViewProfilePresenterImpl> create(Provider<Context> contextProvider, Provider<ViewProfileLoader> viewProfileLoaderProvider, Provider<ViewProfileRequestModel> requestProvider) {
    return new ViewProfilePresenterImpl_Factory(contextProvider, viewProfileLoaderProvider, requestProvider);
  }
}
