/*
 * Presenter contract for the nearby-place chooser: registering for results, reloading from the
 * background service, running a search request and reading the cached current location.
 */
package olx.modules.geolocation.presentation.presenters;

import olx.modules.geolocation.data.models.request.NearbyPlacesRequestModel;
import olx.modules.geolocation.data.models.response.Coordinates;
import olx.modules.geolocation.presentation.views.GeolocationChooserView;
import olx.presentation.LoadablePresenter;

public interface GeolocationChooserPresenter extends LoadablePresenter<GeolocationChooserView> {

    void onCreate();
    void reloadNearbyPlaces();
    void searchPlaces(NearbyPlacesRequestModel requestModel);
    Coordinates getCurrentLocation();

}
