/*
 * Turns a nearby-places API response into the injected NearbyPlaces holder. Each raw place goes
 * through the get-place mapper, and the result is cast to Place.
 */
package olx.modules.geolocation.data.datasource.openapi.nearbyplaces;

import olx.data.responses.Model;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.geolocation.data.datasource.openapi.getplace.OpenApiGetPlaceResponse;
import olx.modules.geolocation.data.models.response.NearbyPlaces;
import olx.modules.geolocation.data.models.response.Place;

public class NearbyPlacesDataMapper implements ApiToDataMapper<NearbyPlaces, OpenApiNearbyPlacesResponse> {
    /**
     * Shared holder: every transform call returns this same instance, so earlier results see later
     * changes.
     */
    private final NearbyPlaces mNearbyPlaces;
    private final ApiToDataMapper mGetPlaceDataMapper;

    public NearbyPlacesDataMapper(ApiToDataMapper getPlaceMapper, NearbyPlaces nearbyPlaces) {
        mGetPlaceDataMapper = getPlaceMapper;
        mNearbyPlaces = nearbyPlaces;
    }

    @Override
    public NearbyPlaces transform(OpenApiNearbyPlacesResponse apiResponse) {
        // A null response or a null list leaves the holder's previous places untouched and returns
        // the holder as is.
        if (apiResponse != null && apiResponse.places != null) {
            mNearbyPlaces.places.clear();
            for (OpenApiGetPlaceResponse p : apiResponse.places) {
                Model place = mGetPlaceDataMapper.transform(p);
                // Places replace the previous contents of the injected holder.
                mNearbyPlaces.places.add(place.cast(Place.class));
            }
        }

        return mNearbyPlaces;
    }
}
