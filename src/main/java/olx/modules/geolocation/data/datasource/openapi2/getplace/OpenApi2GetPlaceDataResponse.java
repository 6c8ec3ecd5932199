package olx.modules.geolocation.data.datasource.openapi2.getplace;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import olx.data.responses.BaseResponse;

/**
 * The open API 2 place lookup wraps the place in a "place" field.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenApi2GetPlaceDataResponse extends BaseResponse {

    @JsonProperty("place")
    public OpenApi2GetPlaceResponse place;
}
