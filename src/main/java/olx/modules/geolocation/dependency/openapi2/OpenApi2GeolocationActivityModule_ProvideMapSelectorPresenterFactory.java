/*
 * Returns the MapSelectorPresenter binding by fetching a MapSelectorPresenterImpl from its
 * provider on each get() and passing it through provideMapSelectorPresenter, which returns it as
 * the interface type.
 */
package olx.modules.geolocation.dependency.openapi2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.geolocation.presentation.presenters.MapSelectorPresenter;
import olx.modules.geolocation.presentation.presenters.MapSelectorPresenterImpl;

public final class OpenApi2GeolocationActivityModule_ProvideMapSelectorPresenterFactory implements
        Factory<MapSelectorPresenter> {
  private final OpenApi2GeolocationActivityModule module;
  /**
   * Provides the concrete presenter; this factory never constructs one itself.
   */
  private final Provider<MapSelectorPresenterImpl> mapSelectorPresenterProvider;

  public OpenApi2GeolocationActivityModule_ProvideMapSelectorPresenterFactory(
      OpenApi2GeolocationActivityModule module,
      Provider<MapSelectorPresenterImpl> mapSelectorPresenterProvider) {
    assert module != null;
    this.module = module;
    assert mapSelectorPresenterProvider != null;
    this.mapSelectorPresenterProvider = mapSelectorPresenterProvider;
  }

  @Override
  public MapSelectorPresenter get() {
    // checkNotNull rejects a null presenter with NullPointerException, although the module method
    // simply returns what this provider gave it.
    return Preconditions.checkNotNull(
        module.provideMapSelectorPresenter(mapSelectorPresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapSelectorPresenter> create(
      OpenApi2GeolocationActivityModule module,
      Provider<MapSelectorPresenterImpl> mapSelectorPresenterProvider) {
    return new OpenApi2GeolocationActivityModule_ProvideMapSelectorPresenterFactory(module, mapSelectorPresenterProvider);
  }
}
