/*
 * Interests data source for the OpenApi2 service, laid out like the category store. Online calls
 * go through the inherited sendRequest, and the cloud fetch gets the interests for the configured
 * API version, maps the data part and caches the mapped model. Offline requests skip the network
 * and are answered from the same CacheableResponse that the cloud fetch writes to.
 */
package olx.modules.category.data.datasource.openapi2.getinterests;

import android.content.Context;
import android.support.annotation.NonNull;

import olx.data.exceptions.BadRequestException;
import olx.data.repository.cache.CacheableResponse;
import olx.data.responses.Model;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.category.data.contract.OpenApi2InterestService;
import olx.modules.category.data.datasource.GetInterestsDataStore;
import olx.modules.category.data.models.request.InterestsRequestModel;
import olx.modules.category.data.models.response.InterestsModel;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.openapi.data.openapi2.response.OpenApi2BadRequestResponse;
import olx.modules.openapi.data.repository.datasource.OpenApiDataStore;

import retrofit.RetrofitError;

public class OpenApi2GetInterestsDataStore
        extends OpenApiDataStore<InterestsRequestModel, OpenApi2BadRequestResponse>
        implements GetInterestsDataStore<InterestsRequestModel> {

    private final OpenApi2InterestService mService;
    private final ApiToDataMapper<InterestsModel, OpenApi2GetInterestsResponse> mResponseMapper;
    private final CacheableResponse mCacheableResponse;
    private final String mApiVersion;

    /**
     * As in the category store, the untyped interests mapper must accept
     * OpenApi2GetInterestsResponse and produce InterestsModel.
     */
    public OpenApi2GetInterestsDataStore(@NonNull Context applicationContext,
                                         @NonNull String apiVersion,
                                         @NonNull CacheableResponse cacheableResponse,
                                         @NonNull OpenApi2InterestService service,
                                         @NonNull OAuthManager oAuthManager,
                                         @NonNull ApiToDataMapper interestsResponseMapper,
                                         @NonNull ApiToDataMapper badRequestResponseMApper) {
        super(applicationContext, oAuthManager, badRequestResponseMApper);
        mService = service;
        mResponseMapper = interestsResponseMapper;
        mCacheableResponse = cacheableResponse;
        mApiVersion = apiVersion;
    }

    @Override
    public Model getInterests(InterestsRequestModel model) throws RetrofitError, BadRequestException {

        // Only a non-null model with offlineMode set reads the cache; a null model falls through
        // to sendRequest.
        return model != null && model.offlineMode
                ? mCacheableResponse.get(model)
                : super.sendRequest(model);
    }

    @Override
    public Model getResponseFromCloud(InterestsRequestModel model) {

        // The request model isn't used here, because interests are fetched by API version alone.
        OpenApi2GetInterestsDataResponse interestsResponse = mService.getInterests(mApiVersion);
        // A missing data part makes the mapper throw IllegalArgumentException before anything is
        // cached.
        Model result = mResponseMapper.transform(interestsResponse.data);
        mCacheableResponse.put(result);

        return result;
    }

    @Override
    public OpenApi2BadRequestResponse getBadRequestBody(RetrofitError error) {
        // Retrofit's getBodyAs deserializes the error body into the given class but returns
        // Object, hence the cast.
        return (OpenApi2BadRequestResponse) error.getBodyAs(OpenApi2BadRequestResponse.class);
    }
}
