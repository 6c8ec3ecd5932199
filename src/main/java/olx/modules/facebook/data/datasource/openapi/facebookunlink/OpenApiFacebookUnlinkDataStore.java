/*
 * Performs the unlink call and turns both outcomes into models. A successful reply is fetched
 * through the injected service and passed to the response mapper. An error reply body is parsed
 * with Jackson into a FacebookBadRequestModel. getFacebookUnlink hands the request to the
 * inherited sendRequest, and the two overridden hooks supply the cloud fetch and the error-body
 * parsing to that base class.
 */
package olx.modules.facebook.data.datasource.openapi.facebookunlink;

import android.content.Context;
import android.support.annotation.NonNull;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import olx.data.exceptions.BadRequestException;
import olx.data.responses.Model;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.facebook.data.contracts.OpenApiFacebookService;
import olx.modules.facebook.data.datasource.openapi.FacebookUnlinkDataStore;
import olx.modules.facebook.data.models.FacebookBadRequestModel;
import olx.modules.facebook.data.models.request.FacebookUnlinkRequestModel;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.openapi.data.repository.datasource.OpenApiDataStore;

import retrofit.RetrofitError;
import retrofit.mime.TypedByteArray;

public class OpenApiFacebookUnlinkDataStore
        extends OpenApiDataStore<FacebookUnlinkRequestModel, FacebookBadRequestModel>
        implements FacebookUnlinkDataStore<FacebookUnlinkRequestModel> {

    private final OpenApiFacebookService mService;

    private final ApiToDataMapper mResponseDataMapper;

    /**
     * Token string fixed at construction and sent with every unlink call; the request model's own
     * accessToken field is not read here.
     */
    private final String mAccessTokenData;

    public OpenApiFacebookUnlinkDataStore(@NonNull Context context,
                                          @NonNull OpenApiFacebookService service,
                                          @NonNull String accessTokenData,
                                          @NonNull OAuthManager oAuthManager,
                                          @NonNull ApiToDataMapper responseDataMapper,
                                          @NonNull ApiToDataMapper errorDataMapper) {
        super(context, oAuthManager, errorDataMapper);
        mService = service;
        mResponseDataMapper = responseDataMapper;
        mAccessTokenData = accessTokenData;
    }

    @Override
    public Model getFacebookUnlink(FacebookUnlinkRequestModel params) throws BadRequestException {
        return super.sendRequest(params);
    }

    @Override
    public Model getResponseFromCloud(FacebookUnlinkRequestModel params) {
        // Arguments go in the order user id, stored token, then the request's facebook token.
        OpenApiFacebookUnlinkResponse response = mService.facebookUnlink(
                params.userId, mAccessTokenData, params.facebookToken);
        return mResponseDataMapper.transform(response);
    }

    @Override
    public FacebookBadRequestModel getBadRequestBody(final RetrofitError retrofitError) {
        ObjectMapper objectMapper = new ObjectMapper();
        FacebookBadRequestModel model = new FacebookBadRequestModel();
        // The error body is taken as raw bytes and decoded with the platform default charset
        // before JSON parsing.
        String body = new String(((TypedByteArray) retrofitError.getResponse().getBody()).getBytes());
        // If parsing fails, the stack trace is printed and the empty model created above is
        // returned instead of an exception.
        try {
            model = objectMapper.readValue(body, FacebookBadRequestModel.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return model;
    }
}
