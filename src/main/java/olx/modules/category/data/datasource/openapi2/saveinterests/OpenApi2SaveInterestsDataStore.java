/*
 * Saves a user's interest categories, either through the remote interest service or, in offline
 * mode, by building a local response from the request itself. saveInterests first records the
 * request in the cacheable response, then picks a path by the request's offlineMode flag. The
 * online path hands over to the inherited sendRequest, while getResponseFromCloud and
 * getBadRequestBody supply the service call and the error-body parsing. Both paths end in the same
 * injected response mapper, so callers get a status model either way.
 */
package olx.modules.category.data.datasource.openapi2.saveinterests;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.ArrayList;

import olx.data.exceptions.BadRequestException;
import olx.data.repository.cache.CacheableResponse;
import olx.data.responses.Model;
import olx.data.responses.StatusModel;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.category.data.contract.OpenApi2InterestService;
import olx.modules.category.data.datasource.SaveInterestsDataStore;
import olx.modules.category.data.models.request.InterestsRequestModel;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.openapi.data.openapi2.response.OpenApi2BadRequestResponse;
import olx.modules.openapi.data.repository.datasource.OpenApiDataStore;

import org.json.JSONArray;

import retrofit.RetrofitError;

public class OpenApi2SaveInterestsDataStore extends OpenApiDataStore<InterestsRequestModel, OpenApi2BadRequestResponse>
        implements SaveInterestsDataStore<InterestsRequestModel> {

    private final OpenApi2InterestService mService;
    private final ApiToDataMapper<StatusModel, OpenApi2SaveInterestsResponse> mResponseMapper;
    private final CacheableResponse mCacheableResponse;
    private final String mApiVersion;

    /**
     * The mappers arrive untyped and are stored as typed fields, so the response mapper must in
     * fact map OpenApi2SaveInterestsResponse to StatusModel, or a ClassCastException shows up only
     * when transform runs.
     */
    public OpenApi2SaveInterestsDataStore(@NonNull Context context, @NonNull String apiVersion, @NonNull OpenApi2InterestService service,
                                          @NonNull CacheableResponse cacheableResponse, @NonNull OAuthManager oAuthManager,
                                          @NonNull ApiToDataMapper responseMapper, @NonNull ApiToDataMapper badRequestMapper) {
        super(context, oAuthManager, badRequestMapper);
        mService = service;
        mResponseMapper = responseMapper;
        mCacheableResponse = cacheableResponse;
        mApiVersion = apiVersion;
    }

    @Override
    public Model saveInterests(InterestsRequestModel interestsRequestModel) throws RetrofitError, BadRequestException {
        // The request is stored before either branch runs, so it is recorded even when the offline
        // path never touches the network.
        mCacheableResponse.putRequest(interestsRequestModel);
        Model modelResult;
        if (interestsRequestModel.offlineMode) {
            //I create this fake response to be able to get a valid data model.
            OpenApi2SaveInterestsResponse offlineResponse = new OpenApi2SaveInterestsResponse();
            offlineResponse.userId = interestsRequestModel.userId;
            // Copies the set into a list; a null categories set throws NullPointerException here.
            offlineResponse.categories = new ArrayList<>(interestsRequestModel.categories);
            modelResult = mResponseMapper.transform(offlineResponse);
        } else {
            modelResult = super.sendRequest(interestsRequestModel);
        }
        return modelResult;
    }

    @Override
    public Model getResponseFromCloud(InterestsRequestModel interestsRequestModel) {
        OpenApi2SaveInterestsDataResponse response = mService.saveInterests(mApiVersion,
                new JSONArray(interestsRequestModel.categories).toString());

        return mResponseMapper.transform(response.data);
    }

    @Override
    public OpenApi2BadRequestResponse getBadRequestBody(RetrofitError e) {
        // Reads the error body of the failed Retrofit call as the bad-request response type.
        return (OpenApi2BadRequestResponse) e.getBodyAs(OpenApi2BadRequestResponse.class);
    }
}
