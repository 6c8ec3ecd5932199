package olx.modules.geolocation.domain.repository;

import olx.domain.interactors.tasks.TaskResponse;
import olx.modules.geolocation.data.models.response.Coordinates;

public interface LastLocationRepository {

    /**
     * Called on a background thread by LastLocationLoader.
     */
    Coordinates getLastLocation();

    /**
     * The last location, for LastLocationService's background task. A failure comes back in the
     * response's error instead of being thrown.
     */
    TaskResponse<Coordinates> getCoordinate();

}
