/*
 * Reads and writes GeolocationParameters to a stored data file and reports whether that file
 * exists.
 */
package olx.modules.geolocation.domain.repository;

import olx.modules.geolocation.data.fields.GeolocationParameters;

public interface GeolocationCacheRepository {

    GeolocationParameters readData();
    void writeData(GeolocationParameters parameters);
    boolean isDataFileExists();

}
