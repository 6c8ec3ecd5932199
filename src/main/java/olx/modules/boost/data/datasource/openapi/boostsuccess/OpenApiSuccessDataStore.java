/*
 * Sends a boost success confirmation to the service and returns the mapped reply as a Model. The
 * confirmation is built from the package name, product id, purchase token and session id.
 * getBoostSuccess hands the request to the inherited sendRequest, and getResponseFromCloud makes
 * the service call with the token stored at construction. getBadRequestBody reads a failed call's
 * body as a BadRequestResponse.
 */
package olx.modules.boost.data.datasource.openapi.boostsuccess;

import android.content.Context;
import android.support.annotation.NonNull;

import olx.data.exceptions.BadRequestException;
import olx.data.responses.Model;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.boost.data.contracts.BoostService;
import olx.modules.boost.data.datasource.openapi.BoostSuccessDataStore;
import olx.modules.boost.data.models.request.BoostSuccessRequestModel;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.openapi.data.openapi.response.BadRequestResponse;
import olx.modules.openapi.data.repository.datasource.OpenApiDataStore;

import retrofit.RetrofitError;

public class OpenApiSuccessDataStore extends OpenApiDataStore<BoostSuccessRequestModel, BadRequestResponse>
        implements BoostSuccessDataStore<BoostSuccessRequestModel> {
    private final BoostService mService;
    private final ApiToDataMapper mResponseDataMapper;
    private final String mAccessTokenData;

    /**
     * The parameter order differs from OpenApiBoostPurchaseDataStore. Context, OAuth manager and
     * error mapper come first, then service, response mapper and token, so wiring code must follow
     * this order.
     */
    public OpenApiSuccessDataStore(@NonNull Context context, @NonNull OAuthManager oAuthManager,
                                   @NonNull ApiToDataMapper errorDataMapper, BoostService boostservice,
                                   ApiToDataMapper responseDataMapper, String accessTokenData) {
        super(context, oAuthManager, errorDataMapper);
        mService = boostservice;
        mResponseDataMapper = responseDataMapper;
        mAccessTokenData = accessTokenData;
    }

    @Override
    public Model getResponseFromCloud(BoostSuccessRequestModel requestModel) {
        // Arguments go by position as token, productId, packageName, purchaseToken, sessionId.
        // This order differs from the order BoostSuccessRequestModel uses for parceling.
        final OpenApiSuccessResponse success = mService.purchaseBoostSuccess(mAccessTokenData,requestModel.productId,requestModel.packageName,requestModel.purchaseToken,requestModel.sessionId);
        // The untyped mapper's result is cast to Model, so an injected mapper returning another
        // type fails here with a ClassCastException.
        return (Model) mResponseDataMapper.transform(success);
    }

    @Override
    public BadRequestResponse getBadRequestBody(RetrofitError error) {
        // Converts the HTTP body of a failed Retrofit call into a BadRequestResponse.
        return (BadRequestResponse) error.getBodyAs(BadRequestResponse.class);
    }

    @Override
    public Model getBoostSuccess(final BoostSuccessRequestModel boostSuccessRequestModel) throws BadRequestException {
        return super.sendRequest(boostSuccessRequestModel);
    }
}
