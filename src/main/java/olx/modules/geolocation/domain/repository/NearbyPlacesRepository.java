package olx.modules.geolocation.domain.repository;

import olx.modules.geolocation.data.models.request.NearbyPlacesRequestModel;
import olx.modules.geolocation.data.models.response.NearbyPlaces;

public interface NearbyPlacesRepository {

    /**
     * Called on a background thread by NearbyPlacesLoader with its stored request.
     */
    NearbyPlaces getPlaces(NearbyPlacesRequestModel requestModel);

}
