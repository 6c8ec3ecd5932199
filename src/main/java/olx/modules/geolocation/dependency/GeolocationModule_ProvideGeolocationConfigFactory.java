/*
 * Exposes the module's stored GeolocationConfig through a Dagger Factory, returning the same
 * instance on every get().
 */
package olx.modules.geolocation.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GeolocationModule_ProvideGeolocationConfigFactory implements Factory<GeolocationConfig> {
  private final GeolocationModule module;

  public GeolocationModule_ProvideGeolocationConfigFactory(GeolocationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public GeolocationConfig get() {  
    // Fails with NullPointerException if the module was constructed with a null config.
    return Preconditions.checkNotNull(
        module.provideGeolocationConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GeolocationConfig> create(GeolocationModule module) {  
    return new GeolocationModule_ProvideGeolocationConfigFactory(module);
  }
}
