/*
 * Supplies a MapSelectorPresenter by handing a MapSelectorPresenterImpl from its provider to
 * GeolocationActivityModule.provideMapSelectorPresenter, whose return type is the presenter
 * interface. The provider is read on each get call, and a null result from the module raises a
 * NullPointerException.
 */
package olx.modules.geolocation.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.geolocation.presentation.presenters.MapSelectorPresenter;
import olx.modules.geolocation.presentation.presenters.MapSelectorPresenterImpl;

public final class GeolocationActivityModule_ProvideMapSelectorPresenterFactory
    implements Factory<MapSelectorPresenter> {
  private final GeolocationActivityModule module;
  private final Provider<MapSelectorPresenterImpl> mapSelectorPresenterProvider;

  public GeolocationActivityModule_ProvideMapSelectorPresenterFactory(
      GeolocationActivityModule module,
      Provider<MapSelectorPresenterImpl> mapSelectorPresenterProvider) {
    assert module != null;
    this.module = module;
    assert mapSelectorPresenterProvider != null;
    this.mapSelectorPresenterProvider = mapSelectorPresenterProvider;
  }

  @Override public MapSelectorPresenter get() {
    // This class keeps no cached instance. Whether repeated get calls share one presenter depends
    // on the MapSelectorPresenterImpl provider and the module method.
    return Preconditions.checkNotNull(
        module.provideMapSelectorPresenter(mapSelectorPresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapSelectorPresenter> create(GeolocationActivityModule module,
      Provider<MapSelectorPresenterImpl> mapSelectorPresenterProvider) {
    return new GeolocationActivityModule_ProvideMapSelectorPresenterFactory(module, mapSelectorPresenterProvider);
  }
}
