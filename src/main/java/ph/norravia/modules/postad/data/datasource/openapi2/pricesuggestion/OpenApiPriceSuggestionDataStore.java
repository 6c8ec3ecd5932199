/*
 * Fetches a price suggestion through the shared OpenApiDataStore flow. getPriceSuggestion
 * delegates to the inherited sendRequest. getResponseFromCloud calls the service with the API
 * version, the ad title and the category id, then passes the reply through the response mapper.
 * getBadRequestBody reads a failed call's body as a BadRequestResponse. Unlike the other two
 * stores here, no access token is stored or sent.
 */
package ph.norravia.modules.postad.data.datasource.openapi2.pricesuggestion;

import android.content.Context;
import android.support.annotation.NonNull;

import olx.data.exceptions.BadRequestException;
import olx.data.responses.Model;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.openapi.data.openapi.response.BadRequestResponse;
import olx.modules.openapi.data.repository.datasource.OpenApiDataStore;

import ph.norravia.modules.postad.data.contracts.PostAdService;
import ph.norravia.modules.postad.data.datasource.PriceSuggestionDataStore;
import ph.norravia.modules.postad.data.models.request.PriceSuggestionRequest;

import retrofit.RetrofitError;

public class OpenApiPriceSuggestionDataStore extends OpenApiDataStore<PriceSuggestionRequest, BadRequestResponse> implements PriceSuggestionDataStore<PriceSuggestionRequest> {
    /**
     * Sent as the first argument of the price-suggestion service call.
     */
    String mApiVersion;
    PostAdService mService;
    ApiToDataMapper mResponseMapper;
    ApiToDataMapper mBadRequestMapper;

    public OpenApiPriceSuggestionDataStore(@NonNull Context context, @NonNull String apiVersion, @NonNull PostAdService service, @NonNull OAuthManager oAuthManager, @NonNull ApiToDataMapper responseMapper, @NonNull ApiToDataMapper badRequestMapper) {
        // The bad-request mapper is given to the base class and is also kept locally.
        super(context, oAuthManager, badRequestMapper);

        this.mApiVersion = apiVersion;
        this.mService = service;
        this.mResponseMapper = responseMapper;
        this.mBadRequestMapper = badRequestMapper;
    }

    @Override
    public BadRequestResponse getBadRequestBody(RetrofitError error) {
        // The cast narrows the value that getBodyAs returns to the declared BadRequestResponse
        // type.
        return (BadRequestResponse) error.getBodyAs(BadRequestResponse.class);
    }

    @Override
    public Model getPriceSuggestion(PriceSuggestionRequest request) throws RetrofitError, BadRequestException {
        return super.sendRequest(request);
    }

    @Override
    public Model getResponseFromCloud(PriceSuggestionRequest inputRequest) {
        // The title and category id go from the request to the service as they are, and the raw
        // reply, null included, goes to mResponseMapper, whose output is returned unchanged as the
        // Model.
        OpenApi2PriceSuggestionResponse inputResponse = mService.getPriceSuggestion(mApiVersion, inputRequest.title, inputRequest.categoryId);
        return mResponseMapper.transform(inputResponse);
    }
}
