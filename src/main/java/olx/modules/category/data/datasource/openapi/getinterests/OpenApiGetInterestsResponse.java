/*
 * Parsed reply of the interests read call, with unknown keys skipped.
 */
package olx.modules.category.data.datasource.openapi.getinterests;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import olx.data.responses.BaseResponse;

/**
 * The user's interests: {"data": {"categories": [ids]}}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenApiGetInterestsResponse extends BaseResponse {

    /**
     * Null when the reply has no "data" key, so check it before reading categories.
     */
    @JsonProperty("data")
    public Data data;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data {

        /**
         * Has no default list, so an absent key leaves it null rather than empty.
         */
        @JsonProperty("categories")
        public List<Integer> categories;
    }
}
