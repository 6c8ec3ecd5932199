/*
 * Wraps the module's cache repository method as a Factory. Each get() takes a Context from its
 * provider, passes it to the module and checks that the result is not null.
 */
package olx.modules.geolocation.dependency;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.geolocation.domain.repository.GeolocationCacheRepository;

public final class GeolocationModule_ProvideGeolocationCacheFactory implements Factory<GeolocationCacheRepository> {
  private final GeolocationModule module;
  private final Provider<Context> contextProvider;

  public GeolocationModule_ProvideGeolocationCacheFactory(GeolocationModule module, Provider<Context> contextProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public GeolocationCacheRepository get() {  
    // Each call asks the module again, and the module constructs a new repository every time.
    return Preconditions.checkNotNull(
        module.provideGeolocationCache(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GeolocationCacheRepository> create(GeolocationModule module, Provider<Context> contextProvider) {  
    return new GeolocationModule_ProvideGeolocationCacheFactory(module, contextProvider);
  }
}
