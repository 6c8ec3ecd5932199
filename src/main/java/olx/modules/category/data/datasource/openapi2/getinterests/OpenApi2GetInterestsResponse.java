package olx.modules.category.data.datasource.openapi2.getinterests;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import olx.data.responses.BaseResponse;

/**
 * The ids of the categories the user is interested in.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenApi2GetInterestsResponse extends BaseResponse {

    @JsonProperty("categories")
    public List<Integer> categories;
}
