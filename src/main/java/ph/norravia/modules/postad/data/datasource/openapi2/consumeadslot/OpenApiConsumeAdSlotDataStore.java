/*
 * Consumes an ad slot through the shared OpenApiDataStore flow. consumeAdSlot hands the request to
 * the inherited sendRequest. getResponseFromCloud makes the service call with the stored access
 * token and passes the reply through the response mapper. getBadRequestBody reads a failed call's
 * body as a BadRequestResponse.
 */
package ph.norravia.modules.postad.data.datasource.openapi2.consumeadslot;

import android.content.Context;
import android.support.annotation.NonNull;

import olx.data.exceptions.BadRequestException;
import olx.data.responses.Model;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.openapi.data.openapi.response.BadRequestResponse;
import olx.modules.openapi.data.repository.datasource.OpenApiDataStore;

import ph.norravia.modules.postad.data.contracts.PostAdService;
import ph.norravia.modules.postad.data.datasource.ConsumeAdSlotDataStore;
import ph.norravia.modules.postad.data.models.request.ConsumeAdSlotRequest;

import retrofit.RetrofitError;

public class OpenApiConsumeAdSlotDataStore extends OpenApiDataStore<ConsumeAdSlotRequest, BadRequestResponse> implements ConsumeAdSlotDataStore<ConsumeAdSlotRequest> {
    String mApiVersion;
    PostAdService mService;
    /**
     * Sent as the first argument of every postConsumeAdSlot call and fixed at construction, so a
     * changed token needs a new store instance.
     */
    private final String mAccessTokenData;
    ApiToDataMapper mResponseMapper;
    ApiToDataMapper mBadRequestMapper;

    public OpenApiConsumeAdSlotDataStore(@NonNull Context context, @NonNull String apiVersion, @NonNull PostAdService service, @NonNull String accessTokenData, @NonNull OAuthManager oAuthManager, @NonNull ApiToDataMapper responseMapper, @NonNull ApiToDataMapper badRequestMapper) {
        // The bad-request mapper is given to the base class and is also kept in mBadRequestMapper.
        super(context, oAuthManager, badRequestMapper);

        this.mApiVersion = apiVersion;
        this.mService = service;
        this.mAccessTokenData = accessTokenData;
        this.mResponseMapper = responseMapper;
        this.mBadRequestMapper = badRequestMapper;
    }

    @Override
    public BadRequestResponse getBadRequestBody(RetrofitError error) {
        // Deserializes the error's body as a BadRequestResponse; the cast only narrows the type
        // that getBodyAs returns.
        return (BadRequestResponse) error.getBodyAs(BadRequestResponse.class);
    }

    @Override
    public Model consumeAdSlot(ConsumeAdSlotRequest request) throws RetrofitError, BadRequestException {
        return super.sendRequest(request);
    }

    @Override
    public Model getResponseFromCloud(ConsumeAdSlotRequest inputRequest) {
        // The request's adId fills two argument positions, the platform is passed as the fixed
        // value "android", and the request's jwt comes last.
        OpenApiConsumeAdSlotResponse inputResponse = mService.postConsumeAdSlot(mAccessTokenData, inputRequest.adId, inputRequest.adId, "android", inputRequest.jwt);
        // Whatever the service returns, null included, goes straight to the mapper, so null
        // handling rests with the mapper.
        return mResponseMapper.transform(inputResponse);
    }
}
