/*
 * Fetches one user's profile through the OpenAPI user-profile service. getViewProfile hands the
 * request model to sendRequest, inherited from OpenApiDataStore. The two overrides supply that
 * base class with the cloud call and with the parsing of a bad-request body. The cloud call sends
 * the userId from the request and the access token fixed at construction, then runs the raw
 * OpenApiViewProfileResponse through the injected response mapper. The error mapper goes only to
 * the base class.
 */
package olx.modules.userprofile.data.datasource.openapi.viewprofile;

import android.content.Context;
import android.support.annotation.NonNull;

import olx.data.exceptions.BadRequestException;
import olx.data.responses.Model;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.openapi.data.openapi.response.BadRequestResponse;
import olx.modules.openapi.data.repository.datasource.OpenApiDataStore;
import olx.modules.userprofile.data.contracts.OpenApiUserProfileService;
import olx.modules.userprofile.data.datasource.openapi.ViewProfileDataStore;
import olx.modules.userprofile.data.models.request.ViewProfileRequestModel;

import retrofit.RetrofitError;

public class OpenApiViewProfileDataStore extends OpenApiDataStore<ViewProfileRequestModel, BadRequestResponse> implements ViewProfileDataStore<ViewProfileRequestModel> {

    private final OpenApiUserProfileService mService;
    private final ApiToDataMapper mResponseDataMapper;
    private final String mAccessTokenData;

    public OpenApiViewProfileDataStore(@NonNull Context context,
                                       @NonNull OAuthManager oAuthManager,
                                       @NonNull OpenApiUserProfileService service,
                                       @NonNull String accessToken,
                                       @NonNull ApiToDataMapper responseDataMapper,
                                       @NonNull ApiToDataMapper errorDataMapper) {
        super(context, oAuthManager, errorDataMapper);
        mService = service;
        mResponseDataMapper = responseDataMapper;
        mAccessTokenData = accessToken;

    }

    @Override
    public Model getResponseFromCloud (final ViewProfileRequestModel model) {
        // The model must be non-null, because its userId selects the profile. The token is always
        // the one stored at construction and is never refreshed here.
        OpenApiViewProfileResponse response = mService.viewProfile(model.userId, mAccessTokenData);
        return mResponseDataMapper.transform(response);
    }

    @Override
    public BadRequestResponse getBadRequestBody(RetrofitError error) {
        // Reads the Retrofit error body as a BadRequestResponse; the cast matches the class passed
        // to getBodyAs.
        return (BadRequestResponse) error.getBodyAs(BadRequestResponse.class);
    }

    @Override
    public Model getViewProfile(ViewProfileRequestModel model) throws BadRequestException {
        // The result is whatever Model the response mapper produced, typically a ViewProfileModel
        // from OpenApiViewProfileDataMapper.
        return super.sendRequest(model);
    }
}
