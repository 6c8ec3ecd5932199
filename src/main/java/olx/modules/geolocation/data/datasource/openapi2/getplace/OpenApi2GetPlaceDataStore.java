/*
 * Fetches one place from the second-version geolocation service, sending the configured API
 * version along with the request's coordinates, source and place id. getPlace runs the request
 * through the base class's sendRequest and returns null on a BadRequestException without logging
 * it; other exceptions propagate. getResponseFromCloud unwraps the place from the service's
 * wrapper response before mapping it, and getBadRequestBody decodes error bodies as
 * OpenApi2BadRequestResponse.
 */
package olx.modules.geolocation.data.datasource.openapi2.getplace;

import android.content.Context;
import android.support.annotation.NonNull;

import olx.data.exceptions.BadRequestException;
import olx.data.responses.Model;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.geolocation.data.contracts.OpenApi2GeolocationService;
import olx.modules.geolocation.data.datasource.GetPlaceDataStore;
import olx.modules.geolocation.data.models.request.GetPlaceRequestModel;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.openapi.data.openapi2.response.OpenApi2BadRequestResponse;
import olx.modules.openapi.data.repository.datasource.OpenApiDataStore;

import retrofit.RetrofitError;

public class OpenApi2GetPlaceDataStore extends OpenApiDataStore<GetPlaceRequestModel, OpenApi2BadRequestResponse> implements GetPlaceDataStore<GetPlaceRequestModel> {
    private final OpenApi2GeolocationService mService;
    private final ApiToDataMapper mResponseMapper;
    private final String mApiVersion;

    public OpenApi2GetPlaceDataStore(@NonNull Context context, @NonNull String apiVersion, @NonNull OpenApi2GeolocationService geolocationService, @NonNull OAuthManager oAuthManager,
                                     @NonNull ApiToDataMapper getPlaceDataMapper, @NonNull ApiToDataMapper badRequestDataMapper) {
        super(context, oAuthManager, badRequestDataMapper);
        mService = geolocationService;
        mResponseMapper = getPlaceDataMapper;
        mApiVersion = apiVersion;
    }


    @Override
    public Model getPlace(GetPlaceRequestModel requestModel) {
        Model response = null;
        try {
            response = super.sendRequest(requestModel);
        } catch (BadRequestException e) {
        }

        return response;
    }

    @Override
    public Model getResponseFromCloud(GetPlaceRequestModel requestModel) {
        OpenApi2GetPlaceDataResponse apiResponse = mService.getPlace(mApiVersion, requestModel.coordinates, requestModel.source, requestModel.placeId);
        // The wrapper itself must be non-null. A null place inside it reaches the mapper, and
        // OpenApi2GetPlaceDataMapper throws IllegalArgumentException for it.
        return mResponseMapper.transform(apiResponse.place);
    }

    @Override
    public OpenApi2BadRequestResponse getBadRequestBody(RetrofitError e) {
        // getBodyAs returns Object, so this cast assumes the error body has this shape.
        return (OpenApi2BadRequestResponse) e.getBodyAs(OpenApi2BadRequestResponse.class);
    }
}
