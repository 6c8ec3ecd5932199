/*
 * Builds the OpenApi Facebook service when asked. Each get() first takes a RestAdapter from the
 * injected provider, then passes it to the module's provider method and returns the result.
 * Nothing is cached here, so every call repeats both steps.
 */
package olx.modules.facebook.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.facebook.data.contracts.OpenApiFacebookService;

import retrofit.RestAdapter;

public final class FacebookModule_ProvideOpenApiFacebookServiceFactory implements Factory<OpenApiFacebookService> {
  private final FacebookModule module;
  private final Provider<RestAdapter> restAdapterProvider;

  public FacebookModule_ProvideOpenApiFacebookServiceFactory(FacebookModule module, Provider<RestAdapter> restAdapterProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument is stored and
    // fails at the first get().
    assert module != null;
    this.module = module;
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public OpenApiFacebookService get() {
    // A null service from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideOpenApiFacebookService(restAdapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OpenApiFacebookService> create(FacebookModule module, Provider<RestAdapter> restAdapterProvider) {
    return new FacebookModule_ProvideOpenApiFacebookServiceFactory(module, restAdapterProvider);
  }
}
