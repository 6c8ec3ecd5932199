/*
 * Retrofit interface for two blocking GET calls to the places API, each returning the parsed body
 * directly. The apiVersion argument fills the path segment. The fixed enable=1 parameter stays in
 * the URL, and the annotated arguments are appended after it as further query parameters.
 */
package olx.modules.geolocation.data.contracts;

import olx.modules.geolocation.data.datasource.openapi2.getplace.OpenApi2GetPlaceDataResponse;
import olx.modules.geolocation.data.datasource.openapi2.nearbyplaces.OpenApi2NearbyPlacesResponse;
import olx.modules.geolocation.data.models.response.Coordinates;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface OpenApi2GeolocationService {
  /**
   * The coordinates go into "at" without URL encoding, so their string form reaches the server
   * exactly as written.
   */
  @GET("/api/{apiVersion}/place/?enable=1" )
  OpenApi2GetPlaceDataResponse getPlace(
    @Path("apiVersion") String apiVersion,
    @Query(value = "at", encodeValue = false) Coordinates coordinates,
    @Query("source") String source,
    @Query("place_id") String placeId);

  @GET("/api/{apiVersion}/places/?enable=1" )
  OpenApi2NearbyPlacesResponse getPlaces(
    @Path("apiVersion") String apiVersion,
    @Query("q") String query,
    @Query(value = "at", encodeValue = false) Coordinates coordinates,
    @Query("r") double radius,
    @Query("source") String source);
}
