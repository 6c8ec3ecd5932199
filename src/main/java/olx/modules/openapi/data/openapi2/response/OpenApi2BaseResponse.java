package olx.modules.openapi.data.openapi2.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import olx.data.responses.BaseResponse;

/**
 * Base of the open API v2 response bodies.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenApi2BaseResponse extends BaseResponse {
}
