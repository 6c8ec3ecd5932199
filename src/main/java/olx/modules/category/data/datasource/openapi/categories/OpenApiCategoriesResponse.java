package olx.modules.category.data.datasource.openapi.categories;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import olx.data.responses.BaseResponse;
import olx.modules.category.data.datasource.openapi.category.OpenApiCategoryResponse;

/**
 * Every category of the site, flat, in "results". The bundled offline file has the same shape.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenApiCategoriesResponse extends BaseResponse {

    @JsonProperty("results")
    public List<OpenApiCategoryResponse> results = new ArrayList<>();
}
