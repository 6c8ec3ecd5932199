/*
 * Fetches ad tips through the OpenAPI user-profile service. getAdTips hands the request model to
 * sendRequest, inherited from OpenApiDataStore. The two overrides supply that base class with the
 * cloud call and with a way to read a bad-request body. The cloud call sends the access token
 * fixed at construction to the service, then runs the raw OpenApiAdTipsResponse through the
 * injected response mapper, so the mapper decides the concrete type of the returned Model. The
 * error mapper goes to the base class and is not kept here.
 */
package olx.modules.userprofile.data.datasource.openapi.adtips;

import android.content.Context;
import android.support.annotation.NonNull;

import olx.data.exceptions.BadRequestException;
import olx.data.responses.Model;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.openapi.data.openapi.response.BadRequestResponse;
import olx.modules.openapi.data.repository.datasource.OpenApiDataStore;
import olx.modules.userprofile.data.contracts.OpenApiUserProfileService;
import olx.modules.userprofile.data.datasource.openapi.AdTipsDataStore;
import olx.modules.userprofile.data.models.request.AdTipsRequestModel;

import retrofit.RetrofitError;

public class OpenApiAdTipsDataStore extends OpenApiDataStore<AdTipsRequestModel, BadRequestResponse> implements AdTipsDataStore<AdTipsRequestModel> {

    private final OpenApiUserProfileService mService;
    private final ApiToDataMapper mResponseDataMapper;
    private final String mAccessTokenData;

    public OpenApiAdTipsDataStore(@NonNull Context context,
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
    public Model getResponseFromCloud(final AdTipsRequestModel model) {
        OpenApiAdTipsResponse response = mService.getAdTips(mAccessTokenData);
        return mResponseDataMapper.transform(response);
    }

    @Override
    public BadRequestResponse getBadRequestBody(RetrofitError error) {
        // Reads the Retrofit error body as a BadRequestResponse; the cast matches the class passed
        // to getBodyAs.
        return (BadRequestResponse) error.getBodyAs(BadRequestResponse.class);
    }

    @Override
    public Model getAdTips(AdTipsRequestModel model) throws BadRequestException {
        return super.sendRequest(model);
    }
}
