/*
 * Creates FacebookUnlinkPresenterImpl instances for injection. Each get() fetches a Context and an
 * unlink request model from their providers and wraps them in a new presenter.
 */
package olx.modules.facebook.presentation.presenters;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import olx.modules.facebook.data.models.request.FacebookUnlinkRequestModel;
import olx.modules.facebook.domain.interactors.FacebookUnlinkLoader;

public final class FacebookUnlinkPresenterImpl_Factory implements Factory<FacebookUnlinkPresenterImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<FacebookUnlinkLoader> facebookUnlinkLoaderProvider;
  private final Provider<FacebookUnlinkRequestModel> requestProvider;

  public FacebookUnlinkPresenterImpl_Factory(Provider<Context> contextProvider, Provider<FacebookUnlinkLoader> facebookUnlinkLoaderProvider, Provider<FacebookUnlinkRequestModel> requestProvider) {
    // Asserts take effect only with assertions enabled; otherwise a null provider is kept and
    // fails when get() is first called.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert facebookUnlinkLoaderProvider != null;
    this.facebookUnlinkLoaderProvider = facebookUnlinkLoaderProvider;
    assert requestProvider != null;
    this.requestProvider = requestProvider;
  }

  @Override
  public FacebookUnlinkPresenterImpl get() {
    // The loader provider itself is handed over, not one loader, so each onCreateLoader can obtain
    // a new FacebookUnlinkLoader. The context and request are resolved once and remain the same
    // for that presenter.
    return new FacebookUnlinkPresenterImpl(contextProvider.get(), facebookUnlinkLoaderProvider, requestProvider.get());
  }

  public static Factory<FacebookUnlinkPresenterImpl> create(Provider<Context> contextProvider, Provider<FacebookUnlinkLoader> facebookUnlinkLoaderProvider, Provider<FacebookUnlinkRequestModel> requestProvider) {
    return new FacebookUnlinkPresenterImpl_Factory(contextProvider, facebookUnlinkLoaderProvider, requestProvider);
  }
}
