/*
 * Converts a nearby-places API response into the NearbyPlaces model by running each raw place
 * through the injected get-place mapper and casting each result to Place. The NearbyPlaces object
 * is supplied once and reused, so every call clears and refills that same instance.
 */
package olx.modules.geolocation.data.datasource.openapi2.nearbyplaces;

import olx.data.responses.Model;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.geolocation.data.datasource.openapi2.getplace.OpenApi2GetPlaceResponse;
import olx.modules.geolocation.data.models.response.NearbyPlaces;
import olx.modules.geolocation.data.models.response.Place;

public class OpenApi2NearbyPlacesDataMapper implements ApiToDataMapper<NearbyPlaces, OpenApi2NearbyPlacesResponse> {

    private final NearbyPlaces mNearbyPlaces;

    private final ApiToDataMapper mGetPlaceDataMapper;

    public OpenApi2NearbyPlacesDataMapper(ApiToDataMapper getPlaceMapper, NearbyPlaces nearbyPlaces) {
        mGetPlaceDataMapper = getPlaceMapper;
        mNearbyPlaces = nearbyPlaces;
    }

    @Override
    public NearbyPlaces transform(OpenApi2NearbyPlacesResponse response) {

        if (response == null) {
            throw new IllegalArgumentException(OpenApi2NearbyPlacesDataMapper.class + " - Response is null");
        }

        // Clearing first keeps places from a previous call out of this result; callers still
        // holding an earlier returned object will see it change.
        mNearbyPlaces.places.clear();

        if (response != null && response.places != null) {
            for (OpenApi2GetPlaceResponse place : response.places) {
                Model getPlaceResponse = mGetPlaceDataMapper.transform(place);
                mNearbyPlaces.places.add(getPlaceResponse.cast(Place.class));
            }
        }

        return mNearbyPlaces;
    }
}
