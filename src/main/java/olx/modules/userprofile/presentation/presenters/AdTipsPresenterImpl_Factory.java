/*
 * Dagger Factory that builds AdTipsPresenterImpl instances from three providers. Each get()
 * resolves a Context and an AdTipsRequestModel once. It passes the AdTipsLoader provider itself,
 * so the presenter can pull a new loader each time the LoaderManager asks for one.
 */
package olx.modules.userprofile.presentation.presenters;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import olx.modules.userprofile.data.models.request.AdTipsRequestModel;
import olx.modules.userprofile.domain.interactors.AdTipsLoader;

public final class AdTipsPresenterImpl_Factory implements Factory<AdTipsPresenterImpl> {
  private final Provider<AdTipsLoader> adTipsLoaderProvider;
  private final Provider<Context> contextProvider;
  private final Provider<AdTipsRequestModel> requestProvider;

  public AdTipsPresenterImpl_Factory(Provider<Context> contextProvider, Provider<AdTipsLoader> adTipsLoaderProvider, Provider<AdTipsRequestModel> requestProvider) {
    // These checks run only when the JVM has assertions enabled. Otherwise a null provider is
    // accepted here and surfaces only when something later calls get on it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert adTipsLoaderProvider != null;
    this.adTipsLoaderProvider = adTipsLoaderProvider;
    assert requestProvider != null;
    this.requestProvider = requestProvider;
  }

  @Override
  public AdTipsPresenterImpl get() {
    return new AdTipsPresenterImpl(contextProvider.get(), adTipsLoaderProvider, requestProvider.get());
  }

  public static Factory<AdTipsPresenterImpl> create(Provider<Context> contextProvider, Provider<AdTipsLoader> adTipsLoaderProvider, Provider<AdTipsRequestModel> requestProvider) {
    return new AdTipsPresenterImpl_Factory(contextProvider, adTipsLoaderProvider, requestProvider);
  }
}
