/*
 * Performs the account link against the API. getFacebookLink hands the request to the inherited
 * sendRequest, and this class overrides the cloud call and the parsing of an error body. The cloud
 * call sends the request's userId and facebookToken together with the access token fixed at
 * construction, then maps the response through the injected mapper. Error bodies are parsed from
 * JSON into FacebookBadRequestModel, and the bad-request mapper is passed to the base class.
 */
package olx.modules.facebook.data.datasource.openapi.facebooklink;

import android.content.Context;
import android.support.annotation.NonNull;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import olx.data.exceptions.BadRequestException;
import olx.data.responses.Model;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.facebook.data.contracts.OpenApiFacebookService;
import olx.modules.facebook.data.datasource.openapi.FacebookLinkDataStore;
import olx.modules.facebook.data.datasource.openapi.OpenApiFacebookBadRequestDataMapper;
import olx.modules.facebook.data.models.FacebookBadRequestModel;
import olx.modules.facebook.data.models.request.FacebookLinkRequestModel;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.openapi.data.repository.datasource.OpenApiDataStore;

import retrofit.RetrofitError;
import retrofit.mime.TypedByteArray;

public class OpenApiFacebookLinkDataStore extends OpenApiDataStore<FacebookLinkRequestModel, FacebookBadRequestModel> implements FacebookLinkDataStore<FacebookLinkRequestModel> {
    private final ApiToDataMapper mResponseDataMapper;
    private final OpenApiFacebookService mService;
    private final OpenApiFacebookBadRequestDataMapper mBadRequestDataMapper;
    /**
     * Sent as the accessToken query value on every link call; it is fixed for the store, unlike
     * the user id and token, which come with each request.
     */
    private final String mAccessTokenData;

    public OpenApiFacebookLinkDataStore(@NonNull Context context,
                                        @NonNull OpenApiFacebookService service,
                                        @NonNull String accessTokenData,
                                        @NonNull OAuthManager oAuthManager,
                                        @NonNull ApiToDataMapper dataMapper,
                                        @NonNull OpenApiFacebookBadRequestDataMapper badRequestDataMapper) {
        super(context, oAuthManager, badRequestDataMapper);
        this.mService = service;
        this.mResponseDataMapper = dataMapper;
        this.mAccessTokenData=accessTokenData;
        this.mBadRequestDataMapper=badRequestDataMapper;

    }

    @Override
    public Model getResponseFromCloud(FacebookLinkRequestModel requestModel) {
        // The service method returns the body directly, so the call blocks the current thread and
        // a failure surfaces as a thrown RetrofitError instead of a return value.
        OpenApiFacebookLinkResponse response = mService.facebookLink(requestModel.userId, mAccessTokenData, requestModel.facebookToken);
        return mResponseDataMapper.transform(response);
    }

    @Override
    public FacebookBadRequestModel getBadRequestBody(RetrofitError error) {
        ObjectMapper mapper = new ObjectMapper();
        FacebookBadRequestModel returnModel = new FacebookBadRequestModel();

        // The error body is expected to be a TypedByteArray; its bytes are decoded with the
        // platform default charset before being parsed as JSON.
        final TypedByteArray byteArray = (TypedByteArray) error.getResponse().getBody();
        String str = new String(byteArray.getBytes());
        // If parsing fails, the stack trace is printed and the empty model created above is
        // returned, so the caller still gets a non-null object.
        try {
            returnModel = mapper.readValue(str, FacebookBadRequestModel.class);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return  returnModel;
    }

    @Override
    public Model getFacebookLink(FacebookLinkRequestModel requestModel) throws BadRequestException {
        return super.sendRequest(requestModel);
    }


}
