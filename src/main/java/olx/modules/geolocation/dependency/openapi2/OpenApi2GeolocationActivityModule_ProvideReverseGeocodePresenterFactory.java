/*
 * Supplies a ReverseGeocodePresenter from
 * OpenApi2GeolocationActivityModule.provideReverseGeocodePresenter. That method receives a
 * Provider<GetPlaceLoader> rather than a ready loader.
 */
package olx.modules.geolocation.dependency.openapi2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import olx.modules.geolocation.domain.interactors.GetPlaceLoader;
import olx.modules.geolocation.presentation.presenters.ReverseGeocodePresenter;

/**
 * A {@link dagger.internal.Factory} implementation for {@link OpenApi2GeolocationActivityModule#provideReverseGeocodePresenter(Provider)  OpenApi2GeolocationActivityModule.provideReverseGeocodePresenter}.
 *
 * @see olx.modules.geolocation.dependency.openapi2.OpenApi2GeolocationActivityModule#provideReverseGeocodePresenter(Provider)
 */
public final class OpenApi2GeolocationActivityModule_ProvideReverseGeocodePresenterFactory implements Factory<ReverseGeocodePresenter> {
  private final OpenApi2GeolocationActivityModule module;
  /**
   * Handed to the module as it is and never resolved in this class.
   */
  private final Provider<GetPlaceLoader> placeLoaderProvider;

  public OpenApi2GeolocationActivityModule_ProvideReverseGeocodePresenterFactory(
      OpenApi2GeolocationActivityModule module, 
      Provider<GetPlaceLoader> placeLoaderProvider) {  
    // Active only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert placeLoaderProvider != null;
    this.placeLoaderProvider = placeLoaderProvider;
  }

  @Override
  public ReverseGeocodePresenter get() {  
    // Passes the Provider itself, so get() creates no GetPlaceLoader. When and how often a loader
    // is obtained is decided by the module method. A null presenter throws a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideReverseGeocodePresenter(placeLoaderProvider), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, returned as a Factory<ReverseGeocodePresenter>.
   */
  public static Factory<ReverseGeocodePresenter> create(
      OpenApi2GeolocationActivityModule module, 
      Provider<GetPlaceLoader> placeLoaderProvider) {  
    return new OpenApi2GeolocationActivityModule_ProvideReverseGeocodePresenterFactory(module, placeLoaderProvider);
  }
}
