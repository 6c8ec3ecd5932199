/*
 * Wraps P24Module's service method as a Factory. On each get it fetches the REST adapter from its
 * provider, asks the module to create the service from it, and rejects a null result.
 */
package ph.norravia.modules.p24.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ph.norravia.modules.p24.data.contracts.OpenApiP24Service;

import retrofit.RestAdapter;

public final class P24Module_ProvideOpenApiP24ServiceFactory
    implements Factory<OpenApiP24Service> {
  private final P24Module module;

  /**
   * Held as a provider so the adapter is resolved only when get runs, not when the factory is
   * built.
   */
  private final Provider<RestAdapter> restAdapterProvider;

  public P24Module_ProvideOpenApiP24ServiceFactory(
      P24Module module, Provider<RestAdapter> restAdapterProvider) {
    assert module != null;
    this.module = module;
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public OpenApiP24Service get() {
    // Each call goes through restAdapter.create; a single shared service comes only from scoping
    // applied by the component.
    return Preconditions.checkNotNull(
        module.provideOpenApiP24Service(restAdapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point for the component to build this factory.
   */
  public static Factory<OpenApiP24Service> create(
      P24Module module, Provider<RestAdapter> restAdapterProvider) {
    return new P24Module_ProvideOpenApiP24ServiceFactory(module, restAdapterProvider);
  }
}
