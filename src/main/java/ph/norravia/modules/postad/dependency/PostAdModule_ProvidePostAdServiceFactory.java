/*
 * Supplies PostAdService by resolving a RestAdapter and passing it to
 * PostAdModule.providePostAdService, which has Retrofit create the service implementation. No
 * instance is kept here, so each get call creates a new service through the adapter.
 */
package ph.norravia.modules.postad.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ph.norravia.modules.postad.data.contracts.PostAdService;

import retrofit.RestAdapter;

public final class PostAdModule_ProvidePostAdServiceFactory implements Factory<PostAdService> {
  private final PostAdModule module;
  /**
   * Resolved on each get call, so every service is built from the adapter the provider yields at
   * that moment.
   */
  private final Provider<RestAdapter> restAdapterProvider;

  public PostAdModule_ProvidePostAdServiceFactory(
      PostAdModule module, Provider<RestAdapter> restAdapterProvider) {
    assert module != null;
    this.module = module;
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public PostAdService get() {
    return Preconditions.checkNotNull(
        module.providePostAdService(restAdapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PostAdService> create(
      PostAdModule module, Provider<RestAdapter> restAdapterProvider) {
    return new PostAdModule_ProvidePostAdServiceFactory(module, restAdapterProvider);
  }
}
