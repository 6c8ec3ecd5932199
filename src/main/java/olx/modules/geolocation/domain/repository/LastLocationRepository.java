package olx.modules.geolocation.domain.repository;

import olx.modules.geolocation.data.models.response.Coordinates;

public interface LastLocationRepository {

    /**
     * Called on a background thread by LastLocationLoader.
     */
    Coordinates getLastLocation();

}
