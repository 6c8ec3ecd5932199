/*
 * Carries the outcome of a nearby-place lookup from GetNearbyPlacesService to subscribers such as
 * GeolocationChooserPresenterImpl. An event may hold places, an error code, or both, and an error
 * of 0 means success.
 */
package olx.modules.geolocation.presentation.events;

import olx.modules.geolocation.data.models.response.NearbyPlaces;

public class GetNearbyPlacesEvent {

    public static final int ERROR_LOCATION_NOT_DETECTED = 1;
    public static final int ERROR_NO_NEARBY_PLACES = 2;

    public NearbyPlaces nearbyPlaces;
    /**
     * Zero means no error; the constructor that takes only NearbyPlaces leaves it at 0.
     */
    public int error;

    public GetNearbyPlacesEvent(NearbyPlaces nearbyPlaces) {
        this.nearbyPlaces = nearbyPlaces;
    }

    public GetNearbyPlacesEvent(NearbyPlaces nearbyPlaces, int error) {
        this.nearbyPlaces = nearbyPlaces;
        this.error = error;
    }

    /**
     * Leaves nearbyPlaces null, which the chooser presenter shows as an empty list.
     */
    public GetNearbyPlacesEvent(int error) {
        this.error = error;
    }

    /**
     * Any non-zero value counts, not only the two constants above.
     */
    public boolean hasError() {
        return error != 0;
    }

    @Override
    public String toString() {
        return "GetNearbyPlacesEvent{" +
                "nearbyPlaces=" + nearbyPlaces +
                ", error=" + error +
                '}';
    }

}
