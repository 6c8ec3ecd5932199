/*
 * Supplies a ReverseGeocodePresenter from
 * GeolocationActivityModule.provideReverseGeocodePresenter. Unlike the other factories in this
 * package, it passes the GetPlaceLoader Provider itself rather than a loader value.
 */
package olx.modules.geolocation.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.geolocation.domain.interactors.GetPlaceLoader;
import olx.modules.geolocation.presentation.presenters.ReverseGeocodePresenter;

public final class GeolocationActivityModule_ProvideReverseGeocodePresenterFactory
    implements Factory<ReverseGeocodePresenter> {
  private final GeolocationActivityModule module;
  private final Provider<GetPlaceLoader> placeLoaderProvider;

  public GeolocationActivityModule_ProvideReverseGeocodePresenterFactory(
      GeolocationActivityModule module,
      Provider<GetPlaceLoader> placeLoaderProvider) {
    assert module != null;
    this.module = module;
    assert placeLoaderProvider != null;
    this.placeLoaderProvider = placeLoaderProvider;
  }

  @Override public ReverseGeocodePresenter get() {
    // The Provider object is handed over unresolved, so this call fetches no loader. The module,
    // or the presenter it builds, decides when and how often placeLoaderProvider.get runs. A null
    // presenter still triggers a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideReverseGeocodePresenter(placeLoaderProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReverseGeocodePresenter> create(GeolocationActivityModule module,
      Provider<GetPlaceLoader> placeLoaderProvider) {
    return new GeolocationActivityModule_ProvideReverseGeocodePresenterFactory(module, placeLoaderProvider);
  }
}
