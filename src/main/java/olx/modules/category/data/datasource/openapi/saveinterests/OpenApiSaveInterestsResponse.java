/*
 * Parsed reply of the interests save call. Only the status object is kept.
 */
package olx.modules.category.data.datasource.openapi.saveinterests;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import olx.data.responses.BaseResponse;
import olx.data.responses.StatusResponse;

/**
 * The answer to saving interests: {"status": {"code": 1, "message": "Success"}}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenApiSaveInterestsResponse extends BaseResponse {

    /**
     * Null when the reply carries no "status" key.
     */
    @JsonProperty("status")
    public StatusResponse status;
}
