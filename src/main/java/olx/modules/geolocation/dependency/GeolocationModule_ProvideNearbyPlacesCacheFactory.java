/*
 * Presents the module's nearby-places cache method as a Factory: get() supplies a Context and
 * returns either the cache set through the module's setter or a newly built default, rejecting
 * null.
 */
package olx.modules.geolocation.dependency;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.geolocation.data.utils.ExternalizableCache;

public final class GeolocationModule_ProvideNearbyPlacesCacheFactory implements Factory<ExternalizableCache> {
  private final GeolocationModule module;
  private final Provider<Context> contextProvider;

  public GeolocationModule_ProvideNearbyPlacesCacheFactory(GeolocationModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    // The assert only has effect when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ExternalizableCache get() {  
    // The Context is fetched on every call, even when the module returns its preset cache and
    // ignores it.
    return Preconditions.checkNotNull(
        module.provideNearbyPlacesCache(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExternalizableCache> create(GeolocationModule module, Provider<Context> contextProvider) {  
    return new GeolocationModule_ProvideNearbyPlacesCacheFactory(module, contextProvider);
  }
}
