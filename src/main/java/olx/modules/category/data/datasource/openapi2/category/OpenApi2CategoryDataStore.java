/*
 * Category data source for the OpenApi2 service. getCategory hands the request to the inherited
 * OpenApiDataStore.sendRequest, and this class supplies the cloud fetch and the parsing of error
 * bodies. The cloud fetch calls the service with the configured API version and the category id,
 * maps the wrapped category through the injected mapper, and stores the result in the cache before
 * returning it.
 */
package olx.modules.category.data.datasource.openapi2.category;

import android.content.Context;
import android.support.annotation.NonNull;

import olx.data.exceptions.BadRequestException;
import olx.data.repository.cache.CacheableResponse;
import olx.data.responses.Model;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.category.data.contract.OpenApi2CategoryService;
import olx.modules.category.data.datasource.CategoryDataStore;
import olx.modules.category.data.models.request.CategoryRequestModel;
import olx.modules.category.data.models.response.CategoryModel;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.openapi.data.openapi2.response.OpenApi2BadRequestResponse;
import olx.modules.openapi.data.repository.datasource.OpenApiDataStore;

import retrofit.RetrofitError;

public class OpenApi2CategoryDataStore
        extends OpenApiDataStore<CategoryRequestModel, OpenApi2BadRequestResponse>
        implements CategoryDataStore<CategoryRequestModel> {

    private final OpenApi2CategoryService mService;
    private final ApiToDataMapper<CategoryModel, OpenApi2CategoryResponse> mResponseMapper;
    private final CacheableResponse mCacheableResponse;
    private final String mApiVersion;

    /**
     * The mappers arrive untyped. The category mapper is stored in a typed field, so it must
     * accept OpenApi2CategoryResponse and produce CategoryModel; the bad request mapper goes to
     * the base class.
     */
    public OpenApi2CategoryDataStore(@NonNull Context applicationContext,
                                     @NonNull String apiVersion,
                                     @NonNull CacheableResponse cacheableResponse,
                                     @NonNull OpenApi2CategoryService service,
                                     @NonNull OAuthManager oAuthManager,
                                     @NonNull ApiToDataMapper categoryResponseMapper,
                                     @NonNull ApiToDataMapper badRequestResponseMApper) {
        super(applicationContext, oAuthManager, badRequestResponseMApper);
        mService = service;
        mResponseMapper = categoryResponseMapper;
        mCacheableResponse = cacheableResponse;
        mApiVersion = apiVersion;
    }

    @Override
    public Model getCategory(CategoryRequestModel model) throws RetrofitError, BadRequestException {
        // Unlike the interests store, this method has no offline branch, so every call takes the
        // request path.
        return super.sendRequest(model);
    }

    @Override
    public Model getResponseFromCloud(CategoryRequestModel model) {

        OpenApi2CategoryDataResponse openApiCategoryResponse = mService.getCategory(mApiVersion, model.categoryId);
        // If the wrapper holds no category, the mapper throws IllegalArgumentException and nothing
        // is cached.
        Model result = mResponseMapper.transform(openApiCategoryResponse.category);
        mCacheableResponse.put(result);

        return result;
    }

    @Override
    public OpenApi2BadRequestResponse getBadRequestBody(RetrofitError error) {
        // The body is read as the OpenApi2 bad request type; the cast is needed because getBodyAs
        // is declared to return Object.
        return (OpenApi2BadRequestResponse) error.getBodyAs(OpenApi2BadRequestResponse.class);
    }
}
