/*
 * Assembles a PriceSuggestionPresenter from a Context, a PriceSuggestionRequest and access to a
 * PriceSuggestionLoader. Construction is delegated to
 * PostAdFragmentModule.providePriceSuggestionPresenter. The Context and request are resolved here,
 * but the loader is not. The module method receives the loader's Provider and decides when, or how
 * often, to call it.
 */
package ph.norravia.modules.postad.dependency;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ph.norravia.modules.postad.data.models.request.PriceSuggestionRequest;
import ph.norravia.modules.postad.domain.interactors.PriceSuggestionLoader;
import ph.norravia.modules.postad.presentation.presenters.PriceSuggestionPresenter;

public final class PostAdFragmentModule_ProvidePriceSuggestionPresenterFactory
    implements Factory<PriceSuggestionPresenter> {
  private final PostAdFragmentModule module;
  private final Provider<Context> contextProvider;
  /**
   * Kept as a Provider and forwarded as it is, so building the presenter does not by itself create
   * a loader.
   */
  private final Provider<PriceSuggestionLoader> priceSuggestionLoaderProvider;
  private final Provider<PriceSuggestionRequest> priceSuggestionRequestProvider;

  public PostAdFragmentModule_ProvidePriceSuggestionPresenterFactory(
      PostAdFragmentModule module,
      Provider<Context> contextProvider,
      Provider<PriceSuggestionLoader> priceSuggestionLoaderProvider,
      Provider<PriceSuggestionRequest> priceSuggestionRequestProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert priceSuggestionLoaderProvider != null;
    this.priceSuggestionLoaderProvider = priceSuggestionLoaderProvider;
    assert priceSuggestionRequestProvider != null;
    this.priceSuggestionRequestProvider = priceSuggestionRequestProvider;
  }

  @Override
  public PriceSuggestionPresenter get() {
    // Arguments follow the module method's order: Context, loader provider, then a request
    // resolved at this moment. Each presenter therefore gets whatever request the request provider
    // yields on that call.
    return Preconditions.checkNotNull(
        module.providePriceSuggestionPresenter(
            contextProvider.get(),
            priceSuggestionLoaderProvider,
            priceSuggestionRequestProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PriceSuggestionPresenter> create(
      PostAdFragmentModule module,
      Provider<Context> contextProvider,
      Provider<PriceSuggestionLoader> priceSuggestionLoaderProvider,
      Provider<PriceSuggestionRequest> priceSuggestionRequestProvider) {
    return new PostAdFragmentModule_ProvidePriceSuggestionPresenterFactory(
        module, contextProvider, priceSuggestionLoaderProvider, priceSuggestionRequestProvider);
  }
}
