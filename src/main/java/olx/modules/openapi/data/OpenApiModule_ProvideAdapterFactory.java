/*
 * Dagger factory: each get() fetches a Client from its provider and passes it to
 * OpenApiModule.provideAdapter, caching nothing here, and a null RestAdapter throws
 * NullPointerException.
 */
package olx.modules.openapi.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit.RestAdapter;
import retrofit.client.Client;

public final class OpenApiModule_ProvideAdapterFactory implements Factory<RestAdapter> {
  private final OpenApiModule module;

  private final Provider<Client> clientProvider;

  public OpenApiModule_ProvideAdapterFactory(
      OpenApiModule module,
      Provider<Client> clientProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument is stored and
    // fails later, inside get().
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public RestAdapter get() {
    return Preconditions.checkNotNull(
        module.provideAdapter(clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RestAdapter> create(
      OpenApiModule module,
      Provider<Client> clientProvider) {
    return new OpenApiModule_ProvideAdapterFactory(module, clientProvider);
  }
}
