package olx.modules.category.data.datasource.openapi2.saveinterests;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import olx.data.responses.BaseResponse;

/**
 * The user and the category ids now saved as the user's interests.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenApi2SaveInterestsResponse extends BaseResponse {

    @JsonProperty("user_id")
    public String userId;

    @JsonProperty("categories")
    public List<Integer> categories;
}
