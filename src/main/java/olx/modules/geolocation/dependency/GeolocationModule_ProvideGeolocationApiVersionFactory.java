/*
 * Adapts the module's API version method to a Dagger Factory, so the component can request the
 * named string on demand.
 */
package olx.modules.geolocation.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GeolocationModule_ProvideGeolocationApiVersionFactory implements Factory<String> {
  private final GeolocationModule module;

  public GeolocationModule_ProvideGeolocationApiVersionFactory(GeolocationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {  
    // Throws NullPointerException with this message if the module was built with a null version.
    return Preconditions.checkNotNull(
        module.provideGeolocationApiVersion(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(GeolocationModule module) {  
    return new GeolocationModule_ProvideGeolocationApiVersionFactory(module);
  }
}
