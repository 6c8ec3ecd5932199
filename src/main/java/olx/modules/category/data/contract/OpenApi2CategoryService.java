/*
 * Retrofit interface for the open API 2 category endpoints. One call returns the flat list of all
 * categories and the other returns one category by id; apiVersion fills the path segment of both.
 */
package olx.modules.category.data.contract;

import olx.modules.category.data.datasource.openapi2.categories.OpenApi2CategoriesDataResponse;
import olx.modules.category.data.datasource.openapi2.category.OpenApi2CategoryDataResponse;

import retrofit.http.GET;
import retrofit.http.Path;

/**
 * Open API 2 category calls. Both are synchronous; call them off the main thread.
 */
public interface OpenApi2CategoryService {

    @GET("/api/{apiVersion}/categories/")
    OpenApi2CategoriesDataResponse getAllCategories(
            @Path("apiVersion") String apiVersion);

    /**
     * The id goes into the path. For example, apiVersion "v2" and id 5 request
     * /api/v2/categories/5/.
     */
    @GET("/api/{apiVersion}/categories/{id}/")
    OpenApi2CategoryDataResponse getCategory(
            @Path("apiVersion") String apiVersion,
            @Path("id") int categoryId);
}
