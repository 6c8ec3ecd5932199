/*
 * Supplies GeolocationChooserPresenter instances by forwarding to the module's
 * provideChooseLocationPresenter. The constructor stores one Provider per dependency. Each get()
 * then pulls current values from those providers, so any sharing of instances depends on the
 * providers and not on this class. The nearby-places loader provider is passed through without
 * being resolved, so the presenter decides when to request loaders.
 */
package olx.modules.geolocation.dependency.openapi2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import olx.modules.geolocation.data.utils.ExternalizableCache;
import olx.modules.geolocation.dependency.GeolocationConfig;
import olx.modules.geolocation.domain.interactors.NearbyPlacesLoader;
import olx.modules.geolocation.presentation.presenters.GeolocationChooserPresenter;

public final class OpenApi2GeolocationActivityModule_ProvideChooseLocationPresenterFactory implements
        Factory<GeolocationChooserPresenter> {
  private final OpenApi2GeolocationActivityModule module;
  private final Provider<Context> contextProvider;
  private final Provider<NearbyPlacesLoader> placesLoaderProvider;
  private final Provider<ExternalizableCache> lastLocationCacheProvider;
  private final Provider<GeolocationConfig> geolocationConfigProvider;
  private final Provider<EventBus> eventBusProvider;

  public OpenApi2GeolocationActivityModule_ProvideChooseLocationPresenterFactory(
      OpenApi2GeolocationActivityModule module,
      Provider<Context> contextProvider,
      Provider<NearbyPlacesLoader> placesLoaderProvider,
      Provider<ExternalizableCache> lastLocationCacheProvider,
      Provider<GeolocationConfig> geolocationConfigProvider,
      Provider<EventBus> eventBusProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider
    // surfaces later as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert placesLoaderProvider != null;
    this.placesLoaderProvider = placesLoaderProvider;
    assert lastLocationCacheProvider != null;
    this.lastLocationCacheProvider = lastLocationCacheProvider;
    assert geolocationConfigProvider != null;
    this.geolocationConfigProvider = geolocationConfigProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public GeolocationChooserPresenter get() {
    // placesLoaderProvider is passed as the Provider itself, while every other provider is
    // resolved with get(). checkNotNull throws NullPointerException with this message if the
    // module returns null.
    return Preconditions.checkNotNull(
        module.provideChooseLocationPresenter(contextProvider.get(), placesLoaderProvider, lastLocationCacheProvider.get(), geolocationConfigProvider.get(), eventBusProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, taking the same arguments in the same order.
   */
  public static Factory<GeolocationChooserPresenter> create(
      OpenApi2GeolocationActivityModule module,
      Provider<Context> contextProvider,
      Provider<NearbyPlacesLoader> placesLoaderProvider,
      Provider<ExternalizableCache> lastLocationCacheProvider,
      Provider<GeolocationConfig> geolocationConfigProvider,
      Provider<EventBus> eventBusProvider) {
    return new OpenApi2GeolocationActivityModule_ProvideChooseLocationPresenterFactory(module, contextProvider, placesLoaderProvider, lastLocationCacheProvider, geolocationConfigProvider, eventBusProvider);
  }
}
