package olx.modules.geolocation.data.datasource.openapi2.getplace;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import olx.modules.geolocation.data.datasource.openapi.getplace.OpenApiGetPlaceResponse;

/**
 * One place of the open API 2: the same fields as a place of the open API.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenApi2GetPlaceResponse extends OpenApiGetPlaceResponse {
}
