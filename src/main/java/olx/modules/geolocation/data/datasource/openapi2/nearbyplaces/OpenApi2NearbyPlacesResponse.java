package olx.modules.geolocation.data.datasource.openapi2.nearbyplaces;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import olx.data.responses.BaseResponse;
import olx.modules.geolocation.data.datasource.openapi2.getplace.OpenApi2GetPlaceResponse;

/**
 * The places the open API 2 found near a point or for a keyword.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenApi2NearbyPlacesResponse extends BaseResponse {

    @JsonProperty("places")
    public List<OpenApi2GetPlaceResponse> places = new ArrayList<>();
}
