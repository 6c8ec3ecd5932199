/*
 * Looks up reused-category slot counts through the shared OpenApiDataStore flow.
 * getReusedCategories delegates to the inherited sendRequest. getResponseFromCloud calls the
 * service with the stored access token and the request's category id, i2token and jwt, then passes
 * the reply through the response mapper. getBadRequestBody reads a failed call's body as a
 * BadRequestResponse.
 */
package ph.norravia.modules.postad.data.datasource.openapi2.reusedslot;

import android.content.Context;
import android.support.annotation.NonNull;

import olx.data.exceptions.BadRequestException;
import olx.data.responses.Model;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.openapi.data.openapi.response.BadRequestResponse;
import olx.modules.openapi.data.repository.datasource.OpenApiDataStore;

import ph.norravia.modules.postad.data.contracts.PostAdService;
import ph.norravia.modules.postad.data.datasource.ReusedCategoriesDataStore;
import ph.norravia.modules.postad.data.models.request.ReusedCategoriesRequest;

import retrofit.RetrofitError;

public class OpenApiReusedCategoriesDataStore extends OpenApiDataStore<ReusedCategoriesRequest, BadRequestResponse> implements ReusedCategoriesDataStore<ReusedCategoriesRequest> {
    String mApiVersion;
    PostAdService mService;
    /**
     * Fixed at construction and sent as the first argument of each lookup, so a new token needs a
     * new store instance.
     */
    private final String mAccessTokenData;
    ApiToDataMapper mResponseMapper;
    ApiToDataMapper mBadRequestMapper;

    public OpenApiReusedCategoriesDataStore(@NonNull Context context, @NonNull String apiVersion, @NonNull PostAdService service, @NonNull String accessTokenData, @NonNull OAuthManager oAuthManager, @NonNull ApiToDataMapper responseMapper, @NonNull ApiToDataMapper badRequestMapper) {
        // The base class receives the bad-request mapper, and the local field keeps the same
        // instance.
        super(context, oAuthManager, badRequestMapper);

        this.mApiVersion = apiVersion;
        this.mService = service;
        this.mAccessTokenData = accessTokenData;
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
    public Model getReusedCategories(ReusedCategoriesRequest request) throws RetrofitError, BadRequestException {
        return super.sendRequest(request);
    }

    @Override
    public Model getResponseFromCloud(ReusedCategoriesRequest inputRequest) {
        // The mapped model is returned as it is, and the mapper decides what a null reply becomes.
        OpenApiReusedCategoriesResponse inputResponse = mService.getReusedCategories(mAccessTokenData, inputRequest.categoryId, inputRequest.i2token, inputRequest.jwt);
        return mResponseMapper.transform(inputResponse);
    }
}
