/*
 * Wraps PostAdFragmentModule.providePriceSuggestionRequest, which takes no dependencies, as a
 * Factory for PriceSuggestionRequest. Every get call invokes the module method again and rejects a
 * null result with a NullPointerException.
 */
package ph.norravia.modules.postad.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ph.norravia.modules.postad.data.models.request.PriceSuggestionRequest;

public final class PostAdFragmentModule_ProvidePriceSuggestionRequestFactory
    implements Factory<PriceSuggestionRequest> {
  private final PostAdFragmentModule module;

  public PostAdFragmentModule_ProvidePriceSuggestionRequestFactory(
      PostAdFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PriceSuggestionRequest get() {
    return Preconditions.checkNotNull(
        module.providePriceSuggestionRequest(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PriceSuggestionRequest> create(PostAdFragmentModule module) {
    return new PostAdFragmentModule_ProvidePriceSuggestionRequestFactory(module);
  }
}
