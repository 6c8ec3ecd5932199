/*
 * Parsed reply of the open API 2 single-category call.
 */
package olx.modules.category.data.datasource.openapi2.category;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import olx.data.responses.BaseResponse;

/**
 * One category, wrapped in "category".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenApi2CategoryDataResponse extends BaseResponse {

    /**
     * Null if the reply lacks the "category" wrapper.
     */
    @JsonProperty("category")
    public OpenApi2CategoryResponse category;
}
