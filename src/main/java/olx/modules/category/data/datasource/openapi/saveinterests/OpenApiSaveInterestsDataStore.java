package olx.modules.category.data.datasource.openapi.saveinterests;

import android.content.Context;
import android.support.annotation.NonNull;

import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;

import olx.data.exceptions.BadRequestException;
import olx.data.repository.cache.CacheableResponse;
import olx.data.responses.Model;
import olx.data.responses.StatusModel;
import olx.data.responses.StatusResponse;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.category.data.contract.OpenApiInterestService;
import olx.modules.category.data.datasource.SaveInterestsDataStore;
import olx.modules.category.data.models.request.InterestsRequestModel;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.openapi.data.openapi.response.BadRequestResponse;
import olx.modules.openapi.data.repository.datasource.OpenApiDataStore;

import org.json.JSONArray;

import retrofit.RetrofitError;

/**
 * Open api data store for save interests requests.
 */
public class OpenApiSaveInterestsDataStore
        extends OpenApiDataStore<InterestsRequestModel, BadRequestResponse>
        implements SaveInterestsDataStore<InterestsRequestModel> {

    private final OpenApiInterestService mService;
    private final ApiToDataMapper<StatusModel, OpenApiSaveInterestsResponse> mResponseMapper;
    private final CacheableResponse mCacheableResponse;
    private final String mApiVersion;

    /**
     * Initialize a request data store to this data store instance.
     *
     * @param context           to initialize the service
     * @param apiVersion        the API version to use
     * @param apiService        the {@link olx.modules.category.data.contract.OpenApiInterestService} service object to make requests
     * @param cacheableResponse for cache management
     * @param oAuthManager      the OAuth to authorise the requests
     * @param responseMapper    a responseData to model mapper to transform the response
     * @param exceptionMapper   to map api exceptions
     */
    public OpenApiSaveInterestsDataStore(
            @NonNull Context context,
            @NonNull String apiVersion,
            @NonNull OpenApiInterestService apiService,
            @NonNull CacheableResponse cacheableResponse,
            @NonNull OAuthManager oAuthManager,
            @NonNull ApiToDataMapper responseMapper,
            @NonNull ApiToDataMapper exceptionMapper) {
        super(context, oAuthManager, exceptionMapper);
        mService = apiService;
        mResponseMapper = responseMapper;
        mCacheableResponse = cacheableResponse;
        mApiVersion = apiVersion;
    }

    @Override
    public Model saveInterests(InterestsRequestModel model) throws RetrofitError, BadRequestException {
        Model result;
        // The request is stored before the mode check, so it is kept in both modes and even when
        // the network call later fails. The model must not be null, because offlineMode is read
        // right after.
        mCacheableResponse.putRequest(model);
        // Offline saves never reach the server. A success status with code 1 and message "Success"
        // goes through the same mapper, so callers get the same StatusModel shape as an online
        // success.
        if (model.offlineMode) {
            OpenApiSaveInterestsResponse response = new OpenApiSaveInterestsResponse();
            response.status = new StatusResponse();
            response.status.code = 1;
            response.status.message = "Success";
            result = mResponseMapper.transform(response);
        } else {
            result = super.sendRequest(model);
        }

        return result;
    }

    @Override
    public Model getResponseFromCloud(InterestsRequestModel requestModel) {
        // The categories are sent as one JSON array string, so ids 4 and 9 go out as "[4,9]".
        OpenApiSaveInterestsResponse responseData = mService.saveInterests(mApiVersion, JSONArrayInstrumentation.toString(new JSONArray(requestModel.categories)));
        // Unlike the interests fetch, the save response is not cached.
        return mResponseMapper.transform(responseData);
    }

    @Override
    public BadRequestResponse getBadRequestBody(RetrofitError error) {
        return (BadRequestResponse) error.getBodyAs(BadRequestResponse.class);
    }
}
