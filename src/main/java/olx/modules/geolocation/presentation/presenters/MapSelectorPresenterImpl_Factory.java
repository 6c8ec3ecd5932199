/*
 * Builds MapSelectorPresenterImpl from four providers for Dagger. get asks the context, config and
 * cache providers for fresh values on each call, but passes the GetPlaceLoader provider itself so
 * that the presenter can obtain a new loader for every place load.
 */
package olx.modules.geolocation.presentation.presenters;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import olx.modules.geolocation.data.utils.ExternalizableCache;
import olx.modules.geolocation.dependency.GeolocationConfig;
import olx.modules.geolocation.domain.interactors.GetPlaceLoader;

public final class MapSelectorPresenterImpl_Factory implements Factory<MapSelectorPresenterImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<GeolocationConfig> geolocationConfigProvider;
  private final Provider<GetPlaceLoader> placeLoaderProvider;
  private final Provider<ExternalizableCache> lastLocationCacheProvider;

  public MapSelectorPresenterImpl_Factory(Provider<Context> contextProvider,
      Provider<GeolocationConfig> geolocationConfigProvider,
      Provider<GetPlaceLoader> placeLoaderProvider,
      Provider<ExternalizableCache> lastLocationCacheProvider) {  
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored as is.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert geolocationConfigProvider != null;
    this.geolocationConfigProvider = geolocationConfigProvider;
    assert placeLoaderProvider != null;
    this.placeLoaderProvider = placeLoaderProvider;
    assert lastLocationCacheProvider != null;
    this.lastLocationCacheProvider = lastLocationCacheProvider;
  }

  @Override public MapSelectorPresenterImpl get() {  
    return new MapSelectorPresenterImpl(contextProvider.get(), geolocationConfigProvider.get(), placeLoaderProvider, lastLocationCacheProvider.get());
  }

  /**
   * Static entry point that wraps the constructor, so callers can depend on the Factory type only.
   */
  public static Factory<MapSelectorPresenterImpl> create(Provider<Context> contextProvider, Provider<GeolocationConfig> geolocationConfigProvider, Provider<GetPlaceLoader> placeLoaderProvider, Provider<ExternalizableCache> lastLocationCacheProvider) {  
    return new MapSelectorPresenterImpl_Factory(contextProvider, geolocationConfigProvider, placeLoaderProvider, lastLocationCacheProvider);
  }
}
