/*
 * Builds a ReusedCategoriesDataStore from six dependencies: a Context, the PostAdService, an
 * access token string, an OAuthManager and two ApiToDataMapper instances. They are passed by
 * position to PostAdFragmentModule.provideReusedCategoriesDataStore. Apart from the token string,
 * it takes the same inputs as the price suggestion store factory. Each get call resolves all six
 * providers again, and nothing is cached here.
 */
package ph.norravia.modules.postad.dependency;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.openapi.data.oauth.net.OAuthManager;

import ph.norravia.modules.postad.data.contracts.PostAdService;
import ph.norravia.modules.postad.data.datasource.ReusedCategoriesDataStore;

public final class PostAdFragmentModule_ProvideReusedCategoriesDataStoreFactory
    implements Factory<ReusedCategoriesDataStore> {
  private final PostAdFragmentModule module;
  private final Provider<Context> contextProvider;
  private final Provider<PostAdService> postAdServiceProvider;
  /**
   * The token is resolved once per get call and handed over as a String value. A store keeps the
   * token it was built with even if the stored token changes later.
   */
  private final Provider<String> accessTokenDataProvider;
  private final Provider<OAuthManager> oAuthManagerProvider;
  private final Provider<ApiToDataMapper> responseMapperProvider;
  /**
   * The two mapper providers share a type, so their order in the constructor and in the module
   * call is the only thing that separates the response mapper from the bad-request mapper.
   */
  private final Provider<ApiToDataMapper> badRequestMapperProvider;

  public PostAdFragmentModule_ProvideReusedCategoriesDataStoreFactory(
      PostAdFragmentModule module,
      Provider<Context> contextProvider,
      Provider<PostAdService> postAdServiceProvider,
      Provider<String> accessTokenDataProvider,
      Provider<OAuthManager> oAuthManagerProvider,
      Provider<ApiToDataMapper> responseMapperProvider,
      Provider<ApiToDataMapper> badRequestMapperProvider) {
    // These asserts are active only with JVM assertions enabled. Otherwise a null provider is
    // accepted here and fails later, inside get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert postAdServiceProvider != null;
    this.postAdServiceProvider = postAdServiceProvider;
    assert accessTokenDataProvider != null;
    this.accessTokenDataProvider = accessTokenDataProvider;
    assert oAuthManagerProvider != null;
    this.oAuthManagerProvider = oAuthManagerProvider;
    assert responseMapperProvider != null;
    this.responseMapperProvider = responseMapperProvider;
    assert badRequestMapperProvider != null;
    this.badRequestMapperProvider = badRequestMapperProvider;
  }

  @Override
  public ReusedCategoriesDataStore get() {
    // Providers are resolved left to right in parameter order. An exception from any of them, the
    // token provider for example, aborts the call before the module method runs.
    return Preconditions.checkNotNull(
        module.provideReusedCategoriesDataStore(
            contextProvider.get(),
            postAdServiceProvider.get(),
            accessTokenDataProvider.get(),
            oAuthManagerProvider.get(),
            responseMapperProvider.get(),
            badRequestMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReusedCategoriesDataStore> create(
      PostAdFragmentModule module,
      Provider<Context> contextProvider,
      Provider<PostAdService> postAdServiceProvider,
      Provider<String> accessTokenDataProvider,
      Provider<OAuthManager> oAuthManagerProvider,
      Provider<ApiToDataMapper> responseMapperProvider,
      Provider<ApiToDataMapper> badRequestMapperProvider) {
    return new PostAdFragmentModule_ProvideReusedCategoriesDataStoreFactory(
        module,
        contextProvider,
        postAdServiceProvider,
        accessTokenDataProvider,
        oAuthManagerProvider,
        responseMapperProvider,
        badRequestMapperProvider);
  }
}
