/*
 * Creates FacebookLinkPresenterImpl instances for injection. Each get() resolves a Context and a
 * request model from their providers and builds a new presenter around them.
 */
package olx.modules.facebook.presentation.presenters;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import olx.modules.facebook.data.models.request.FacebookLinkRequestModel;
import olx.modules.facebook.domain.interactors.FacebookLinkLoader;

public final class FacebookLinkPresenterImpl_Factory implements Factory<FacebookLinkPresenterImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<FacebookLinkLoader> facebookLinkLoaderProvider;
  private final Provider<FacebookLinkRequestModel> requestProvider;

  public FacebookLinkPresenterImpl_Factory(Provider<Context> contextProvider, Provider<FacebookLinkLoader> facebookLinkLoaderProvider, Provider<FacebookLinkRequestModel> requestProvider) {
    // These asserts only run when assertions are enabled; otherwise null providers are stored and
    // fail at the first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert facebookLinkLoaderProvider != null;
    this.facebookLinkLoaderProvider = facebookLinkLoaderProvider;
    assert requestProvider != null;
    this.requestProvider = requestProvider;
  }

  @Override
  public FacebookLinkPresenterImpl get() {
    // The loader provider is passed through unresolved, so the presenter draws a new
    // FacebookLinkLoader each time onCreateLoader runs. The context and request, by contrast, are
    // fetched once here and stay fixed for that presenter's life.
    return new FacebookLinkPresenterImpl(contextProvider.get(), facebookLinkLoaderProvider, requestProvider.get());
  }

  public static Factory<FacebookLinkPresenterImpl> create(Provider<Context> contextProvider, Provider<FacebookLinkLoader> facebookLinkLoaderProvider, Provider<FacebookLinkRequestModel> requestProvider) {
    return new FacebookLinkPresenterImpl_Factory(contextProvider, facebookLinkLoaderProvider, requestProvider);
  }
}
