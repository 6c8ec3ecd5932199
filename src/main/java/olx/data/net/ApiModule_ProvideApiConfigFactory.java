/*
 * Dagger factory that returns the module's ApiConfig on each get call. If provideApiConfig returns
 * null, get throws instead of returning null.
 */
package olx.data.net;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideApiConfigFactory implements Factory<ApiConfig> {
  private final ApiModule module;

  public ApiModule_ProvideApiConfigFactory(ApiModule module) {
    // The assert runs only when assertions are enabled. Otherwise a null module shows up later as
    // an exception in get.
    assert module != null;
    this.module = module;
  }

  @Override
  public ApiConfig get() {
    return Preconditions.checkNotNull(module.provideApiConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiConfig> create(ApiModule module) {
    return new ApiModule_ProvideApiConfigFactory(module);
  }
}
