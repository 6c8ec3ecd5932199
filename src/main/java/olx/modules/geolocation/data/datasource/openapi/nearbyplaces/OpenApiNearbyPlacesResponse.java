/*
 * Parsed reply of the open API places search. Each entry is read with the single-place type.
 */
package olx.modules.geolocation.data.datasource.openapi.nearbyplaces;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import olx.data.responses.BaseResponse;
import olx.modules.geolocation.data.datasource.openapi.getplace.OpenApiGetPlaceResponse;

/**
 * The places found near a point or for a keyword.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenApiNearbyPlacesResponse extends BaseResponse {

    /**
     * Empty rather than null when "places" is missing, so callers can iterate at once. An explicit
     * null still gives null.
     */
    @JsonProperty("places")
    public List<OpenApiGetPlaceResponse> places = new ArrayList<>();
}
