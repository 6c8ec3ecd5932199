package olx.modules.geolocation.data.contracts;

import olx.modules.geolocation.data.datasource.openapi.getplace.OpenApiGetPlaceResponse;
import olx.modules.geolocation.data.datasource.openapi.nearbyplaces.OpenApiNearbyPlacesResponse;
import olx.modules.geolocation.data.models.response.Coordinates;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Open API place lookups. Both calls are synchronous; call them off the main thread.
 */
public interface GeolocationService {
  @GET("/api/{apiVersion}/place/")
  OpenApiGetPlaceResponse getPlace(
    @Path("apiVersion") String apiVersion,
    @Query("source") String source,
    @Query("place_id") String placeId);

  /**
   * The Coordinates value is sent unencoded as "lat,lng"; a null keyword or coordinates is left out.
   */
  @GET("/api/{apiVersion}/places/")
  OpenApiNearbyPlacesResponse getPlaces(
    @Path("apiVersion") String apiVersion,
    @Query("q") String keyword,
    @Query(value = "at", encodeValue = false) Coordinates coordinates,
    @Query("source") String source);
}
