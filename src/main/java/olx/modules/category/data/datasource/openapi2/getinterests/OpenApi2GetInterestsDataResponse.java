/*
 * Parsed reply of the open API 2 interests read call. Its payload sits one level down.
 */
package olx.modules.category.data.datasource.openapi2.getinterests;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import olx.data.responses.BaseResponse;

/**
 * The user's interests, wrapped in "data".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenApi2GetInterestsDataResponse extends BaseResponse {

    /**
     * Null when "data" is absent; the category ids live inside it.
     */
    @JsonProperty("data")
    public OpenApi2GetInterestsResponse data;
}
