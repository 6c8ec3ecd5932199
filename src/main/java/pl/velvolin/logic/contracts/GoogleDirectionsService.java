package pl.velvolin.logic.contracts;

import pl.velvolin.data.net.responses.directions.GoogleDirectionsResponse;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Route between two points from the maps directions API (ApiV2.createRestGoogleMapApi).
 */
public interface GoogleDirectionsService {

    @GET("/directions/json")
    GoogleDirectionsResponse getDirections(@Query("origin") String origin, @Query("destination") String destination,
                                           @Query("sensor") boolean sensor);
}
