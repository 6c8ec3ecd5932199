package olx.modules.geolocation.domain.repository;

import olx.domain.interactors.tasks.TaskResponse;
import olx.modules.geolocation.data.models.request.NearbyPlacesRequestModel;
import olx.modules.geolocation.data.models.response.Coordinates;
import olx.modules.geolocation.data.models.response.NearbyPlaces;

public interface NearbyPlacesRepository {

    /**
     * Called on a background thread by NearbyPlacesLoader with its stored request.
     */
    NearbyPlaces getPlaces(NearbyPlacesRequestModel requestModel);

    /**
     * Places near the given coordinates, for GetNearbyPlacesService's background task. A failure
     * comes back in the response's error instead of being thrown.
     */
    TaskResponse<NearbyPlaces> getNearbyPlaces(NearbyPlacesRequestModel requestModel, Coordinates coordinates);

}
