/*
 * Factory that builds a ConsumeAdSlotDataStore by resolving six dependency providers and handing
 * their values to provideConsumeAdSlotDataStore in that method's parameter order. It holds only
 * providers, so nothing is resolved until get runs, and each get resolves all six again and yields
 * a new store.
 */
package ph.norravia.modules.postad.dependency;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.openapi.data.oauth.net.OAuthManager;

import ph.norravia.modules.postad.data.contracts.PostAdService;
import ph.norravia.modules.postad.data.datasource.ConsumeAdSlotDataStore;

public final class PostAdFragmentModule_ProvideConsumeAdSlotDataStoreFactory implements Factory<ConsumeAdSlotDataStore> {
  private final PostAdFragmentModule module;
  private final Provider<Context> contextProvider;
  private final Provider<PostAdService> postAdServiceProvider;
  /**
   * Supplies the String the graph binds as accessTokenData; the qualifier name is not kept here,
   * so the caller of create must pass the matching provider.
   */
  private final Provider<String> accessTokenDataProvider;
  private final Provider<OAuthManager> oAuthManagerProvider;
  /**
   * The two mapper providers share the type ApiToDataMapper and differ only by position: the first
   * feeds responses, the second bad requests. Swapping them in create would still compile but
   * would mix up the mappers.
   */
  private final Provider<ApiToDataMapper> responseMapperProvider;
  private final Provider<ApiToDataMapper> badRequestMapperProvider;

  /**
   * Arguments are stored as given; the asserts check for null only when assertions are enabled.
   */
  public PostAdFragmentModule_ProvideConsumeAdSlotDataStoreFactory(PostAdFragmentModule module, Provider<Context> contextProvider, Provider<PostAdService> postAdServiceProvider, Provider<String> accessTokenDataProvider, Provider<OAuthManager> oAuthManagerProvider, Provider<ApiToDataMapper> responseMapperProvider, Provider<ApiToDataMapper> badRequestMapperProvider) {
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
  public ConsumeAdSlotDataStore get() {  
    // Argument order must match provideConsumeAdSlotDataStore exactly: context, service, token,
    // OAuth manager, response mapper, bad-request mapper.
    return Preconditions.checkNotNull(
        module.provideConsumeAdSlotDataStore(contextProvider.get(), postAdServiceProvider.get(), accessTokenDataProvider.get(), oAuthManagerProvider.get(), responseMapperProvider.get(), badRequestMapperProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point for building this factory; equivalent to calling the constructor.
   */
  public static Factory<ConsumeAdSlotDataStore> create(PostAdFragmentModule module, Provider<Context> contextProvider, Provider<PostAdService> postAdServiceProvider, Provider<String> accessTokenDataProvider, Provider<OAuthManager> oAuthManagerProvider, Provider<ApiToDataMapper> responseMapperProvider, Provider<ApiToDataMapper> badRequestMapperProvider) {  
    return new PostAdFragmentModule_ProvideConsumeAdSlotDataStoreFactory(module, contextProvider, postAdServiceProvider, accessTokenDataProvider, oAuthManagerProvider, responseMapperProvider, badRequestMapperProvider);
  }
}
