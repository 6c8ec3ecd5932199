/*
 * Retrofit interface for the open API category endpoints: the whole category list, or one category
 * by its id. Both put apiVersion into the path.
 */
package olx.modules.category.data.contract;

import olx.modules.category.data.datasource.openapi.categories.OpenApiCategoriesResponse;
import olx.modules.category.data.datasource.openapi.category.OpenApiCategoryResponse;

import retrofit.http.GET;
import retrofit.http.Path;

/**
 * Open API category calls. Both are synchronous; call them off the main thread.
 */
public interface OpenApiCategoryService {

    @GET("/api/{apiVersion}/categories/")
    OpenApiCategoriesResponse getAllCategories(
            @Path("apiVersion") String apiVersion);

    /**
     * The reply is the category object itself, unlike the open API 2 call, which wraps it in
     * "category".
     */
    @GET("/api/{apiVersion}/categories/{id}/")
    OpenApiCategoryResponse getCategory(
            @Path("apiVersion") String apiVersion,
            @Path("id") int categoryId);
}
