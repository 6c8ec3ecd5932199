/*
 * Sends P24 contact messages through the open API and turns the replies into models. message hands
 * the request to the inherited sendRequest. The two overrides are the hooks this class supplies:
 * one makes the service call and maps the reply, the other parses a failed call's body into a
 * P24MessageBadRequestModel. The access token is fixed at construction and sent with every call.
 */
package ph.norravia.modules.p24.data.datasource.openapi.message;

import android.content.Context;
import android.support.annotation.NonNull;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import olx.data.exceptions.BadRequestException;
import olx.data.responses.Model;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.openapi.data.repository.datasource.OpenApiDataStore;

import ph.norravia.modules.p24.data.contracts.OpenApiP24Service;
import ph.norravia.modules.p24.data.datasource.openapi.OpenApiP24MessageBadRequestDataMapper;
import ph.norravia.modules.p24.data.datasource.openapi.P24MessageDataStore;
import ph.norravia.modules.p24.data.models.P24MessageBadRequestModel;
import ph.norravia.modules.p24.data.models.request.P24MessageRequestModel;

import retrofit.RetrofitError;
import retrofit.mime.TypedByteArray;

public class OpenApiP24MessageDataStore extends OpenApiDataStore<P24MessageRequestModel, P24MessageBadRequestModel> implements P24MessageDataStore<P24MessageRequestModel> {

    private final OpenApiP24Service mService;
    private final OpenApiP24MessageBadRequestDataMapper mBadRequestDataMapper;
    private final ApiToDataMapper mResponseDataMapper;
    private final String mAccessTokenData;

    public OpenApiP24MessageDataStore(@NonNull Context context,
                                      @NonNull OpenApiP24Service openApiP24Service,
                                      @NonNull String accessTokenData,
                                      @NonNull OAuthManager oAuthManager,
                                      @NonNull ApiToDataMapper responseDataMapper,
                                      @NonNull OpenApiP24MessageBadRequestDataMapper badRequestDataMapper) {

        super(context, oAuthManager, badRequestDataMapper);

        this.mService = openApiP24Service;
        this.mResponseDataMapper = responseDataMapper;
        this.mAccessTokenData = accessTokenData;
        this.mBadRequestDataMapper = badRequestDataMapper;

    }

    @Override
    public Model getResponseFromCloud(P24MessageRequestModel request) {
        // The request's adid goes out as the ad_id field. The stored token is used, not anything
        // carried by the request.
        OpenApiP24MessageResponse response = mService.p24Message(request.user_id, request.txt, request.adid, request.name, request.email, request.mobile, mAccessTokenData);
        return mResponseDataMapper.transform(response);
    }

    @Override
    public P24MessageBadRequestModel getBadRequestBody(RetrofitError error) {
        ObjectMapper mapper = new ObjectMapper();
        P24MessageBadRequestModel response = new P24MessageBadRequestModel();
        // Assumes the error carries a response whose body is a TypedByteArray. The bytes are
        // decoded with the platform default charset.
        String body = new String(((TypedByteArray) error.getResponse().getBody()).getBytes());
        try {


            response = mapper.readValue(body,P24MessageBadRequestModel.class);

        } catch (IOException e) {
            // On a parse failure the stack trace is printed and the empty model created above is
            // returned, so callers get a blank model rather than an exception.
            e.printStackTrace();
        }
        return response;
    }

    @Override
    public Model message(P24MessageRequestModel request)
            throws BadRequestException {

        // Any BadRequestException comes from the inherited sendRequest, not from this class.
        return super.sendRequest(request);
    }
}
