/*
 * Sends an ad reactivation to the Open API and turns the reply into a Model. reactivate hands the
 * request to the inherited sendRequest. This class overrides the base class's two hooks:
 * getResponseFromCloud, which calls the service and maps the reply, and getBadRequestBody, which
 * parses an error response body into a ReactivateBadRequestModel. The access token is fixed when
 * the store is built, while the jwt is read again on each request. The bad-request mapper is
 * handed to the superclass and also kept here.
 */
package ph.norravia.modules.reactivate.data.datasource.openapi.reactivate;

import android.content.Context;
import android.support.annotation.NonNull;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import olx.data.exceptions.BadRequestException;
import olx.data.responses.Model;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.openapi.data.repository.datasource.OpenApiDataStore;

import ph.norravia.modules.reactivate.data.contacts.OpenApiReactivateService;
import ph.norravia.modules.reactivate.data.datasource.openapi.OpenApiReactivateBadRequestDataMapper;
import ph.norravia.modules.reactivate.data.datasource.openapi.ReactivateDataStore;
import ph.norravia.modules.reactivate.data.models.ReactivateBadRequestModel;
import ph.norravia.modules.reactivate.data.models.request.ReactivateRequestModel;

import pl.velvolin.helpers.managers.UserNameManager;

import retrofit.RetrofitError;
import retrofit.mime.TypedByteArray;

public class OpenApiReactivateDataStore
        extends OpenApiDataStore<ReactivateRequestModel, ReactivateBadRequestModel>
        implements ReactivateDataStore<ReactivateRequestModel> {

    private final OpenApiReactivateService service;

    /**
     * A raw type, so transform is not checked against OpenApiReactivateResponse at compile time.
     * Its result is returned as a Model.
     */
    private final ApiToDataMapper mResponseDataMapper;

    private final String mAccessTokenData;

    private final OpenApiReactivateBadRequestDataMapper mBadRequestDataMapper;

    public OpenApiReactivateDataStore(@NonNull Context context, @NonNull OpenApiReactivateService service,
                                      @NonNull String accessTokenData, @NonNull OAuthManager oAuthManager,
                                      @NonNull ApiToDataMapper apiToDataMapper,
                                      @NonNull OpenApiReactivateBadRequestDataMapper badRequestDataMapper) {
        super(context, oAuthManager, badRequestDataMapper);
        this.service = service;
        this.mResponseDataMapper = apiToDataMapper;
        this.mAccessTokenData = accessTokenData;
        this.mBadRequestDataMapper = badRequestDataMapper;
    }

    @Override
    public Model getResponseFromCloud(ReactivateRequestModel reactivateRequestModel) {
        // The jwt comes from UserNameManager at call time, so each request uses the current value,
        // unlike mAccessTokenData.
        OpenApiReactivateResponse response = service.reactivateAd(
            reactivateRequestModel.adId,
            reactivateRequestModel.userId,
            mAccessTokenData,
            UserNameManager.getJwt()
        );

        return mResponseDataMapper.transform(response);
    }

    @Override
    public ReactivateBadRequestModel getBadRequestBody(RetrofitError retrofitError) {
        // A new ObjectMapper is built on every call.
        final ObjectMapper mapper = new ObjectMapper();

        // This empty model is what gets returned if parsing fails, so a bad body yields a model
        // with unset fields instead of an exception.
        ReactivateBadRequestModel reactivateBadRequestModel = new ReactivateBadRequestModel();
        // Assumes the error has a response whose body is a TypedByteArray. The bytes are decoded
        // with the platform's default charset.
        String body = new String(((TypedByteArray) retrofitError.getResponse().getBody()).getBytes());
        try {
            reactivateBadRequestModel = mapper.readValue(body, ReactivateBadRequestModel.class);
        } catch(IOException e) {
            e.printStackTrace();
        }

        return reactivateBadRequestModel;
    }

    @Override
    public Model reactivate(ReactivateRequestModel t) throws BadRequestException {
        // Passes straight through to the inherited sendRequest, which is where the hooks above
        // come into play.
        return super.sendRequest(t);
    }
}
