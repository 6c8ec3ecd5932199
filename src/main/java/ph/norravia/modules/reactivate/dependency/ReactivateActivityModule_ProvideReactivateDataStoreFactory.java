/*
 * Dagger factory that turns six providers into a ReactivateDataStore through
 * ReactivateActivityModule.provideReactivateDataStore. It reads its dependencies from their
 * providers at get time, not at construction. Unscoped providers, such as the context and the
 * access token String, are therefore asked again for every store, while scoped ones hand back
 * their cached instance.
 */
package ph.norravia.modules.reactivate.dependency;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.openapi.data.oauth.net.OAuthManager;

import ph.norravia.modules.reactivate.data.contacts.OpenApiReactivateService;
import ph.norravia.modules.reactivate.data.datasource.openapi.OpenApiReactivateBadRequestDataMapper;
import ph.norravia.modules.reactivate.data.datasource.openapi.ReactivateDataStore;

/**
 * Provides factory and injection for Dagger {@link ReactivateDataStore}
 */

public final class ReactivateActivityModule_ProvideReactivateDataStoreFactory
    implements Factory<ReactivateDataStore> {
  private final ReactivateActivityModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OpenApiReactivateService> reactivateServiceProvider;

  /**
   * Supplies the accessTokenData String; get is called on it once for each store this factory
   * builds.
   */
  private final Provider<String> accessTokenDataProvider;

  private final Provider<OAuthManager> oAuthManagerProvider;

  /**
   * Maps successful API responses; it fills the module's reactivateDataMapper parameter.
   */
  private final Provider<ApiToDataMapper> responseMapperProvider;

  /**
   * Mapper for bad request responses, kept apart from the general response mapper.
   */
  private final Provider<OpenApiReactivateBadRequestDataMapper> badRequestMapperProvider;

  public ReactivateActivityModule_ProvideReactivateDataStoreFactory(
      ReactivateActivityModule module,
      Provider<Context> contextProvider,
      Provider<OpenApiReactivateService> reactivateServiceProvider,
      Provider<String> accessTokenDataProvider,
      Provider<OAuthManager> oAuthManagerProvider,
      Provider<ApiToDataMapper> responseMapperProvider,
      Provider<OpenApiReactivateBadRequestDataMapper> badRequestMapperProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert reactivateServiceProvider != null;
    this.reactivateServiceProvider = reactivateServiceProvider;
    assert accessTokenDataProvider != null;
    this.accessTokenDataProvider = accessTokenDataProvider;
    assert oAuthManagerProvider != null;
    this.oAuthManagerProvider = oAuthManagerProvider;
    assert responseMapperProvider != null;
    this.responseMapperProvider = responseMapperProvider;
    assert badRequestMapperProvider != null;
    this.badRequestMapperProvider = badRequestMapperProvider;
  }

  /**
   * The providers are called in argument order, so a failure in any of them stops the build before
   * the module method runs. A null result from the module becomes a NullPointerException with the
   * message below.
   */
  @Override
  public ReactivateDataStore get() {
    return Preconditions.checkNotNull(
        module.provideReactivateDataStore(
            contextProvider.get(),
            reactivateServiceProvider.get(),
            accessTokenDataProvider.get(),
            oAuthManagerProvider.get(),
            responseMapperProvider.get(),
            badRequestMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used by the generated component; it forwards its arguments to the
   * constructor in the same order.
   */
  public static Factory<ReactivateDataStore> create(
      ReactivateActivityModule module,
      Provider<Context> contextProvider,
      Provider<OpenApiReactivateService> reactivateServiceProvider,
      Provider<String> accessTokenDataProvider,
      Provider<OAuthManager> oAuthManagerProvider,
      Provider<ApiToDataMapper> responseMapperProvider,
      Provider<OpenApiReactivateBadRequestDataMapper> badRequestMapperProvider) {
    return new ReactivateActivityModule_ProvideReactivateDataStoreFactory(
        module,
        contextProvider,
        reactivateServiceProvider,
        accessTokenDataProvider,
        oAuthManagerProvider,
        responseMapperProvider,
        badRequestMapperProvider);
  }
}
