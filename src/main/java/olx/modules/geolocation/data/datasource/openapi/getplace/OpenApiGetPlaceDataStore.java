/*
 * getPlace hands the request to the base class's sendRequest and returns its Model; a
 * BadRequestException is logged and yields null, and other exceptions propagate.
 * getResponseFromCloud is the override that makes the network call with the stored API version and
 * maps the raw response with the injected mapper. getBadRequestBody decodes a failed call's body
 * as BadRequestResponse.
 */
package olx.modules.geolocation.data.datasource.openapi.getplace;

import android.content.Context;
import android.support.annotation.NonNull;

import olx.data.exceptions.BadRequestException;
import olx.data.responses.Model;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.geolocation.data.contracts.GeolocationService;
import olx.modules.geolocation.data.datasource.GetPlaceDataStore;
import olx.modules.geolocation.data.models.request.GetPlaceRequestModel;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.openapi.data.openapi.response.BadRequestResponse;
import olx.modules.openapi.data.repository.datasource.OpenApiDataStore;

import retrofit.RetrofitError;

/**
 * Looks up one place by source and place id; badRequestDataMapper goes to the base class,
 * getPlaceDataMapper maps the successful response.
 */
public class OpenApiGetPlaceDataStore extends OpenApiDataStore<GetPlaceRequestModel, BadRequestResponse> implements GetPlaceDataStore<GetPlaceRequestModel> {
    private final GeolocationService mService;
    /**
     * Untyped mapper; its transform receives the OpenApiGetPlaceResponse returned by the service.
     */
    private final ApiToDataMapper mResponseMapper;
    private final String mApiVersion;

    public OpenApiGetPlaceDataStore(@NonNull Context context, @NonNull String apiVersion, @NonNull GeolocationService geolocationService, @NonNull OAuthManager oAuthManager, @NonNull ApiToDataMapper getPlaceDataMapper, @NonNull ApiToDataMapper badRequestDataMapper) {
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
            // Logged only; the method then returns null.
            e.printStackTrace();
        }

        return response;
    }

    @Override
    public Model getResponseFromCloud(GetPlaceRequestModel requestModel) {
        OpenApiGetPlaceResponse apiResponse = mService.getPlace(mApiVersion, requestModel.source, requestModel.placeId);
        // There is no try here, so a null service response rejected by the mapper, or any other
        // mapping failure, propagates out of this method.
        return mResponseMapper.transform(apiResponse);
    }

    @Override
    public BadRequestResponse getBadRequestBody(RetrofitError error) {
        // getBodyAs returns Object, hence the cast.
        return (BadRequestResponse) error.getBodyAs(BadRequestResponse.class);
    }
}
