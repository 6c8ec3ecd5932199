/*
 * Fills the presenter, configuration and nearby-places request model fields of a
 * GeolocationChooserFragment from three providers. injectMembers takes one value from each
 * provider per call, in the order presenter, config, request model, and writes them straight into
 * the fragment's package-visible fields. It therefore has to run before the fragment reads those
 * fields. The static inject methods each set a single field from a provider passed in, without the
 * null check on the instance.
 */
package olx.modules.geolocation.presentation.views.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import olx.modules.geolocation.data.models.request.NearbyPlacesRequestModel;
import olx.modules.geolocation.dependency.GeolocationConfig;
import olx.modules.geolocation.presentation.presenters.GeolocationChooserPresenter;

public final class GeolocationChooserFragment_MembersInjector implements MembersInjector<GeolocationChooserFragment> {
  private final Provider<GeolocationChooserPresenter> mPresenterProvider;
  private final Provider<GeolocationConfig> mGeolocationConfigProvider;
  private final Provider<NearbyPlacesRequestModel> requestModelProvider;

  public GeolocationChooserFragment_MembersInjector(Provider<GeolocationChooserPresenter> mPresenterProvider, Provider<GeolocationConfig> mGeolocationConfigProvider, Provider<NearbyPlacesRequestModel> requestModelProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider is stored and
    // fails on its first get.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mGeolocationConfigProvider != null;
    this.mGeolocationConfigProvider = mGeolocationConfigProvider;
    assert requestModelProvider != null;
    this.requestModelProvider = requestModelProvider;
  }

  /**
   * Same as calling the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<GeolocationChooserFragment> create(Provider<GeolocationChooserPresenter> mPresenterProvider, Provider<GeolocationConfig> mGeolocationConfigProvider, Provider<NearbyPlacesRequestModel> requestModelProvider) {
    return new GeolocationChooserFragment_MembersInjector(mPresenterProvider, mGeolocationConfigProvider, requestModelProvider);
  }

  @Override
  public void injectMembers(GeolocationChooserFragment instance) {
    if (instance == null) {
      // A null fragment fails here with a clear message instead of at the first field write.
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.mPresenter = mPresenterProvider.get();
      instance.mGeolocationConfig = mGeolocationConfigProvider.get();
      instance.requestModel = requestModelProvider.get();
    }
  }

  public static void injectMPresenter(GeolocationChooserFragment instance, Provider<GeolocationChooserPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMGeolocationConfig(GeolocationChooserFragment instance, Provider<GeolocationConfig> mGeolocationConfigProvider) {
    instance.mGeolocationConfig = mGeolocationConfigProvider.get();
  }

  public static void injectRequestModel(GeolocationChooserFragment instance, Provider<NearbyPlacesRequestModel> requestModelProvider) {
    instance.requestModel = requestModelProvider.get();
  }
}
