package olx.modules.category.data.datasource.openapi.getinterests;

import android.content.Context;
import android.support.annotation.NonNull;

import olx.data.exceptions.BadRequestException;
import olx.data.repository.cache.CacheableResponse;
import olx.data.responses.Model;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.category.data.contract.OpenApiInterestService;
import olx.modules.category.data.datasource.GetInterestsDataStore;
import olx.modules.category.data.models.request.InterestsRequestModel;
import olx.modules.category.data.models.response.InterestsModel;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.openapi.data.openapi.response.BadRequestResponse;
import olx.modules.openapi.data.repository.datasource.OpenApiDataStore;

import retrofit.RetrofitError;

/**
 * Open api data store for get interests requests.
 */
public class OpenApiGetInterestsDataStore
        extends OpenApiDataStore<InterestsRequestModel, BadRequestResponse>
        implements GetInterestsDataStore<InterestsRequestModel> {

    private final OpenApiInterestService mService;
    private final ApiToDataMapper<InterestsModel, OpenApiGetInterestsResponse> mResponseMapper;
    private final CacheableResponse mCacheableResponse;
    private final String mApiVersion;

    /**
     * Initialize a request data store to this data store instance.
     *
     * @param context         to initialize the service
     * @param apiVersion      the API version to use
     * @param oAuthManager    the OAuth to authorise the requests
     * @param apiService      the {@link OpenApiInterestService} service object to make requests
     * @param responseMapper  a responseData to model mapper to transform the response
     * @param cacheableResponse for cache management
     * @param exceptionMapper to map api exceptions
     */
    public OpenApiGetInterestsDataStore(@NonNull Context context,
                                        @NonNull String apiVersion,
                                        @NonNull CacheableResponse cacheableResponse,
                                        @NonNull OpenApiInterestService apiService,
                                        @NonNull OAuthManager oAuthManager,
                                        @NonNull ApiToDataMapper responseMapper,
                                        @NonNull ApiToDataMapper exceptionMapper) {
        super(context, oAuthManager, exceptionMapper);
        mService = apiService;
        // The mapper arrives raw-typed, so nothing checks at construction that it maps
        // OpenApiGetInterestsResponse to InterestsModel.
        mResponseMapper = responseMapper;
        mCacheableResponse = cacheableResponse;
        mApiVersion = apiVersion;
    }

    @Override
    public Model getInterests(InterestsRequestModel requestModel)
            throws RetrofitError, BadRequestException {
        Model result;

        // Offline mode answers only from the cache and makes no network call. A null request
        // always goes through sendRequest.
        if (requestModel != null && requestModel.offlineMode) {
            result = mCacheableResponse.get(requestModel);
        } else {
            result = super.sendRequest(requestModel);
        }

        return result;
    }

    @Override
    public Model getResponseFromCloud(InterestsRequestModel requestModel) {
        // Nothing from the request model is sent, so every online call fetches the same interests
        // for the configured API version.
        OpenApiGetInterestsResponse responseData
                = mService.getInterests(mApiVersion);

        // With OpenApiGetInterestsDataMapper, a null response throws IllegalArgumentException
        // here, before anything is cached.
        Model result = mResponseMapper.transform(responseData);
        // Every successful fetch is cached so that a later offline-mode call to getInterests has
        // something to read back.
        mCacheableResponse.put(result);
        return result;
    }

    @Override
    public BadRequestResponse getBadRequestBody(RetrofitError error) {
        // getBodyAs returns Object, so the error body has to be cast to the type it was parsed as.
        return (BadRequestResponse) error.getBodyAs(BadRequestResponse.class);
    }
}
