/*
 * Parsed reply of the open API 2 interests save call. Its payload sits one level down.
 */
package olx.modules.category.data.datasource.openapi2.saveinterests;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import olx.data.responses.BaseResponse;

/**
 * The saved interests, wrapped in "data".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenApi2SaveInterestsDataResponse extends BaseResponse {

    /**
     * Null when "data" is absent; the user id and saved ids live inside it.
     */
    @JsonProperty("data")
    public OpenApi2SaveInterestsResponse data;
}
