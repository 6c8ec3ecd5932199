/*
 * Parsed reply of the open API 2 all-categories call. Only the category list is kept.
 */
package olx.modules.category.data.datasource.openapi2.categories;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import olx.data.responses.BaseResponse;
import olx.modules.category.data.datasource.openapi2.category.OpenApi2CategoryResponse;

/**
 * Every category of the site, flat, in "results".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenApi2CategoriesDataResponse extends BaseResponse {

    /**
     * Starts as an empty list, so a reply without "results" gives no categories instead of null.
     * An explicit null still sets it to null.
     */
    @JsonProperty("results")
    public List<OpenApi2CategoryResponse> results = new ArrayList<>();
}
