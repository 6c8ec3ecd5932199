package olx.modules.geolocation.presentation.views;

import olx.modules.geolocation.data.models.response.Place;
import olx.presentation.LoadDataView;

/**
 * Interface definition for a view that is used to display location LatLng to address conversion
 * request progress and its result.
 */
public interface ReverseGeocodeView extends LoadDataView {
    /**
     * Receives the address found for the requested LatLng.
     */
    void onReverseGeocodeCompleted(Place place);

    /**
     * Called when the LatLng could not be converted to an address.
     */
    void onReverseGeocodeFailed();
}
