/*
 * Dagger factory that builds a GeolocationChooserPresenter through the module on each get(). It
 * resolves the context, last-location cache, config and event bus from their providers at call
 * time. The loader provider is passed on unresolved, so no NearbyPlacesLoader is created here. A
 * null presenter from the module is rejected.
 */
package olx.modules.geolocation.dependency;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import olx.modules.geolocation.data.utils.ExternalizableCache;
import olx.modules.geolocation.domain.interactors.NearbyPlacesLoader;
import olx.modules.geolocation.presentation.presenters.GeolocationChooserPresenter;

public final class GeolocationActivityModule_ProvideChooseLocationPresenterFactory
    implements Factory<GeolocationChooserPresenter> {
  private final GeolocationActivityModule module;
  private final Provider<Context> contextProvider;
  private final Provider<NearbyPlacesLoader> placesLoaderProvider;
  /**
   * Raw ExternalizableCache type, matching the raw parameter of the module method it feeds.
   */
  private final Provider<ExternalizableCache> lastLocationCacheProvider;
  private final Provider<GeolocationConfig> geolocationConfigProvider;
  private final Provider<EventBus> eventBusProvider;

  public GeolocationActivityModule_ProvideChooseLocationPresenterFactory(
      GeolocationActivityModule module,
      Provider<Context> contextProvider,
      Provider<NearbyPlacesLoader> placesLoaderProvider,
      Provider<ExternalizableCache> lastLocationCacheProvider,
      Provider<GeolocationConfig> geolocationConfigProvider,
      Provider<EventBus> eventBusProvider) {
    // These checks run only when Java assertions are enabled. Without them, a null provider fails
    // later in get().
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

  @Override public GeolocationChooserPresenter get() {
    // The arguments follow the module's parameter order: context, loader provider, cache, config,
    // event bus. Passing placesLoaderProvider itself matches the Provider<NearbyPlacesLoader>
    // parameter and lets the presenter create loaders later. The other providers are resolved
    // immediately, so their scopes decide whether instances are shared between presenters. A null
    // return throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideChooseLocationPresenter(contextProvider.get(), placesLoaderProvider,
            lastLocationCacheProvider.get(), geolocationConfigProvider.get(), eventBusProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that Dagger uses. It takes the same arguments in the same order as the
   * constructor.
   */
  public static Factory<GeolocationChooserPresenter> create(GeolocationActivityModule module,
      Provider<Context> contextProvider, Provider<NearbyPlacesLoader> placesLoaderProvider,
      Provider<ExternalizableCache> lastLocationCacheProvider,
      Provider<GeolocationConfig> geolocationConfigProvider,
      Provider<EventBus> eventBusProvider) {
    return new GeolocationActivityModule_ProvideChooseLocationPresenterFactory(module,
        contextProvider, placesLoaderProvider, lastLocationCacheProvider, geolocationConfigProvider,
        eventBusProvider);
  }
}
