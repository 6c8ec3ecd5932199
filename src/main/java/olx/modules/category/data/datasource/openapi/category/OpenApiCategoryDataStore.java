/*
 * Fetches a single category by id from the remote API, maps it to a CategoryModel and stores it in
 * the shared cache before returning it. getCategory delegates to the base class's sendRequest.
 * getResponseFromCloud and getBadRequestBody are the hooks it supplies to that base, for the fetch
 * and for error bodies.
 */
package olx.modules.category.data.datasource.openapi.category;

import android.content.Context;
import android.support.annotation.NonNull;

import olx.data.exceptions.BadRequestException;
import olx.data.repository.cache.CacheableResponse;
import olx.data.responses.Model;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.category.data.contract.OpenApiCategoryService;
import olx.modules.category.data.datasource.CategoryDataStore;
import olx.modules.category.data.models.request.CategoryRequestModel;
import olx.modules.category.data.models.response.CategoryModel;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.openapi.data.openapi.response.BadRequestResponse;
import olx.modules.openapi.data.repository.datasource.OpenApiDataStore;

import retrofit.RetrofitError;

/**
 * OpenApi data store for a {@link CategoryModel}.
 */
public class OpenApiCategoryDataStore extends OpenApiDataStore<CategoryRequestModel, BadRequestResponse> implements CategoryDataStore<CategoryRequestModel> {

    private final String mApiVersion;
    private final OpenApiCategoryService mService;
    private final ApiToDataMapper<CategoryModel, OpenApiCategoryResponse> mResponseMapper;
    private final CacheableResponse mCacheableResponse;

    public OpenApiCategoryDataStore(@NonNull Context context, @NonNull String apiVersion,
                                    @NonNull CacheableResponse cacheableResponse, @NonNull OpenApiCategoryService service,
                                    @NonNull OAuthManager oAuthManager, @NonNull ApiToDataMapper responseMapper, @NonNull ApiToDataMapper errorMapper) {
        super(context, oAuthManager, errorMapper);

        mService = service;
        mResponseMapper = responseMapper;
        mCacheableResponse = cacheableResponse;
        mApiVersion = apiVersion;
    }

    @Override
    public Model getCategory(CategoryRequestModel categoryRequestModel) throws RetrofitError, BadRequestException {
        return super.sendRequest(categoryRequestModel);
    }

    @Override
    public Model getResponseFromCloud(CategoryRequestModel categoryRequestModel) {
        // Only categoryId is read from the request. A null request throws NullPointerException
        // here, and a categoryId of 0 is sent as it is.
        OpenApiCategoryResponse openApiCategoryResponse = mService.getCategory(mApiVersion, categoryRequestModel.categoryId);
        Model model = mResponseMapper.transform(openApiCategoryResponse);
        // Unlike the list stores, the single model is cached with put and the cache is not cleared
        // first.
        mCacheableResponse.put(model);
        return model;
    }

    @Override
    public BadRequestResponse getBadRequestBody(RetrofitError retrofitError) {
        // Expects the error body to convert to a BadRequestResponse, the same conversion the
        // categories list store uses.
        return (BadRequestResponse) retrofitError.getBodyAs(BadRequestResponse.class);
    }
}
