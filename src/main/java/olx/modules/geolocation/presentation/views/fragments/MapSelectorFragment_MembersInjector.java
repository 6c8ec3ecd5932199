/*
 * Fills the presenter, configuration and EventBus fields of a MapSelectorFragment from three
 * providers. Each injectMembers call takes one value from each provider, in the order presenter,
 * config, event bus, and writes it straight into the fragment's package-visible field. The
 * fragment reads the config in onCreateView and the presenter in initialize and its lifecycle
 * methods, so injection must come first. The static inject methods each set one field from a
 * provider passed in and skip the null check on the instance.
 */
package olx.modules.geolocation.presentation.views.fragments;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import olx.modules.geolocation.dependency.GeolocationConfig;
import olx.modules.geolocation.presentation.presenters.MapSelectorPresenter;

public final class MapSelectorFragment_MembersInjector implements MembersInjector<MapSelectorFragment> {
  private final Provider<MapSelectorPresenter> mPresenterProvider;
  private final Provider<GeolocationConfig> mGeolocationConfigProvider;
  private final Provider<EventBus> mEventBusProvider;

  public MapSelectorFragment_MembersInjector(Provider<MapSelectorPresenter> mPresenterProvider, Provider<GeolocationConfig> mGeolocationConfigProvider, Provider<EventBus> mEventBusProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider is stored and
    // fails on its first get.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mGeolocationConfigProvider != null;
    this.mGeolocationConfigProvider = mGeolocationConfigProvider;
    assert mEventBusProvider != null;
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<MapSelectorFragment> create(Provider<MapSelectorPresenter> mPresenterProvider, Provider<GeolocationConfig> mGeolocationConfigProvider, Provider<EventBus> mEventBusProvider) {
    return new MapSelectorFragment_MembersInjector(mPresenterProvider, mGeolocationConfigProvider, mEventBusProvider);
  }

  @Override
  public void injectMembers(MapSelectorFragment instance) {
    if (instance == null) {
      // A null fragment fails here with a clear message instead of at the first field write.
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.mPresenter = mPresenterProvider.get();
      instance.mGeolocationConfig = mGeolocationConfigProvider.get();
      instance.mEventBus = mEventBusProvider.get();
    }
  }

  public static void injectMPresenter(MapSelectorFragment instance, Provider<MapSelectorPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMGeolocationConfig(MapSelectorFragment instance, Provider<GeolocationConfig> mGeolocationConfigProvider) {
    instance.mGeolocationConfig = mGeolocationConfigProvider.get();
  }

  public static void injectMEventBus(MapSelectorFragment instance, Provider<EventBus> mEventBusProvider) {
    instance.mEventBus = mEventBusProvider.get();
  }
}
