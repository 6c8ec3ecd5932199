/*
 * Builds a PriceSuggestionDataStore from five dependencies: a Context, the PostAdService, an
 * OAuthManager and two ApiToDataMapper instances. It passes them in that order to
 * PostAdFragmentModule.providePriceSuggestionDataStore. The providers are fixed at construction,
 * and each get call resolves all five again. Whether the store shares instances with other
 * bindings therefore depends only on how those providers are scoped.
 */
package ph.norravia.modules.postad.dependency;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.openapi.data.oauth.net.OAuthManager;

import ph.norravia.modules.postad.data.contracts.PostAdService;
import ph.norravia.modules.postad.data.datasource.PriceSuggestionDataStore;

public final class PostAdFragmentModule_ProvidePriceSuggestionDataStoreFactory
    implements Factory<PriceSuggestionDataStore> {
  private final PostAdFragmentModule module;
  private final Provider<Context> contextProvider;
  private final Provider<PostAdService> postAdServiceProvider;
  private final Provider<OAuthManager> oAuthManagerProvider;
  private final Provider<ApiToDataMapper> responseMapperProvider;
  /**
   * Both mapper providers have the same type, so only their position tells them apart. The fourth
   * module argument is the response mapper and the fifth is the bad-request mapper. Swapping them
   * still compiles but changes which mapper handles which response.
   */
  private final Provider<ApiToDataMapper> badRequestMapperProvider;

  public PostAdFragmentModule_ProvidePriceSuggestionDataStoreFactory(
      PostAdFragmentModule module,
      Provider<Context> contextProvider,
      Provider<PostAdService> postAdServiceProvider,
      Provider<OAuthManager> oAuthManagerProvider,
      Provider<ApiToDataMapper> responseMapperProvider,
      Provider<ApiToDataMapper> badRequestMapperProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and fails later, inside get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert postAdServiceProvider != null;
    this.postAdServiceProvider = postAdServiceProvider;
    assert oAuthManagerProvider != null;
    this.oAuthManagerProvider = oAuthManagerProvider;
    assert responseMapperProvider != null;
    this.responseMapperProvider = responseMapperProvider;
    assert badRequestMapperProvider != null;
    this.badRequestMapperProvider = badRequestMapperProvider;
  }

  @Override
  public PriceSuggestionDataStore get() {
    // Java evaluates arguments left to right, so the Context is resolved first. If any provider
    // throws, the call stops before the module method runs.
    return Preconditions.checkNotNull(
        module.providePriceSuggestionDataStore(
            contextProvider.get(),
            postAdServiceProvider.get(),
            oAuthManagerProvider.get(),
            responseMapperProvider.get(),
            badRequestMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PriceSuggestionDataStore> create(
      PostAdFragmentModule module,
      Provider<Context> contextProvider,
      Provider<PostAdService> postAdServiceProvider,
      Provider<OAuthManager> oAuthManagerProvider,
      Provider<ApiToDataMapper> responseMapperProvider,
      Provider<ApiToDataMapper> badRequestMapperProvider) {
    return new PostAdFragmentModule_ProvidePriceSuggestionDataStoreFactory(
        module,
        contextProvider,
        postAdServiceProvider,
        oAuthManagerProvider,
        responseMapperProvider,
        badRequestMapperProvider);
  }
}
