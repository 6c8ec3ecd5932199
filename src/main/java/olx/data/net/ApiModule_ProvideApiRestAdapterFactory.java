/*
 * Dagger factory that returns the RestAdapter held by the module's ApiConfig each time get is
 * called, and throws instead of returning null.
 */
package olx.data.net;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit.RestAdapter;

public final class ApiModule_ProvideApiRestAdapterFactory implements Factory<RestAdapter> {
  private final ApiModule module;

  public ApiModule_ProvideApiRestAdapterFactory(ApiModule module) {
    // The assert runs only when assertions are enabled. Otherwise a null module fails later,
    // inside get.
    assert module != null;
    this.module = module;
  }

  @Override
  public RestAdapter get() {
    return Preconditions.checkNotNull(module.provideApiRestAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RestAdapter> create(ApiModule module) {
    return new ApiModule_ProvideApiRestAdapterFactory(module);
  }
}
