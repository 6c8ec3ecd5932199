/*
 * Registers a user through the OpenAPI registration service. registerUser delegates to the
 * sendRequest inherited from OpenApiDataStore, and getResponseFromCloud calls the service with the
 * configured API version plus the request's phone, password, confirmation and rules, then maps the
 * reply into a RegisterModel. getBadRequestBody is the hook that reads a failed call's body as a
 * BadRequestResponse.
 */
package olx.modules.registration.data.datasource.openapi;

import android.content.Context;
import android.support.annotation.NonNull;

import olx.data.exceptions.BadRequestException;
import olx.data.responses.Model;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.openapi.data.openapi.response.BadRequestResponse;
import olx.modules.openapi.data.repository.datasource.OpenApiDataStore;
import olx.modules.registration.data.contracts.OpenApiRegistrationService;
import olx.modules.registration.data.datasource.RegistrationDataStore;
import olx.modules.registration.data.models.request.RegistrationRequestModel;
import olx.modules.registration.data.models.response.RegisterModel;

import retrofit.RetrofitError;

public class OpenApiRegistrationDataStore extends OpenApiDataStore<RegistrationRequestModel, BadRequestResponse>
        implements RegistrationDataStore<RegistrationRequestModel> {

    private final OpenApiRegistrationService mService;
    private final ApiToDataMapper<RegisterModel, OpenApiRegistrationResponse> mResponseMapper;
    private final String mApiVersion;

    public OpenApiRegistrationDataStore(
            @NonNull Context context,
            @NonNull String apiVersion,
            @NonNull OpenApiRegistrationService service,
            @NonNull OAuthManager oAuthManager,
            @NonNull ApiToDataMapper responseMapper,
            @NonNull ApiToDataMapper errorResponseMapper) {
        // The context, the OAuth manager and the error mapper are handed to the base class; only
        // the service, the success mapper and the API version are kept here.
        super(context,oAuthManager,errorResponseMapper);
        mService = service;
        mResponseMapper = responseMapper;
        mApiVersion = apiVersion;
    }

    @Override
    public Model registerUser(RegistrationRequestModel requestModel)
            throws RetrofitError, BadRequestException {
        return super.sendRequest(requestModel);
    }

    @Override
    public Model getResponseFromCloud(RegistrationRequestModel requestModel) {
        // mApiVersion goes first on every call, so one store instance always targets the version
        // fixed at construction. A null reply makes the mapper throw IllegalArgumentException.
        OpenApiRegistrationResponse response = mService.register(mApiVersion, requestModel.phone,
                requestModel.password, requestModel.passwordConfirmation, requestModel.rules);
        return mResponseMapper.transform(response);
    }

    @Override
    public BadRequestResponse getBadRequestBody(RetrofitError error) {
        // getBodyAs parses the error response body into the given class but returns Object, which
        // is why the result is cast.
        return (BadRequestResponse)error.getBodyAs(BadRequestResponse.class);
    }
}
