/*
 * Sends a boost purchase request to the service and returns the mapped reply as a Model.
 * getPurchaseVas hands the request to the inherited sendRequest. getResponseFromCloud makes the
 * actual service call with the access token fixed at construction, and getBadRequestBody reads a
 * failed call's body as a BadRequestResponse. The response mapper is untyped, so whatever it
 * returns is cast to Model.
 */
package olx.modules.boost.data.datasource.openapi.boostpurchase;

import android.content.Context;
import android.support.annotation.NonNull;

import olx.data.exceptions.BadRequestException;
import olx.data.responses.Model;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.boost.data.contracts.BoostService;
import olx.modules.boost.data.datasource.openapi.BoostPurchaseDataStore;
import olx.modules.boost.data.models.request.BoostPurchaseRequestModel;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.openapi.data.openapi.response.BadRequestResponse;
import olx.modules.openapi.data.repository.datasource.OpenApiDataStore;

import retrofit.RetrofitError;

public class OpenApiBoostPurchaseDataStore extends OpenApiDataStore<BoostPurchaseRequestModel, BadRequestResponse>
        implements BoostPurchaseDataStore<BoostPurchaseRequestModel> {
    private final BoostService mService;
    private final ApiToDataMapper mResponseDataMapper;
    /**
     * Access token sent as the first argument of every purchase call. It is set once in the
     * constructor and is never changed by this class.
     */
    private final String mAccessTokenData;

    public OpenApiBoostPurchaseDataStore(@NonNull Context context,
                                         @NonNull BoostService boostVasService,
                                         @NonNull String accessTokenData,
                                         @NonNull OAuthManager oAuthManager,
                                         @NonNull ApiToDataMapper responseDataMapper,
                                         @NonNull ApiToDataMapper errorDataMapper) {
        super(context, oAuthManager, errorDataMapper);
        mService = boostVasService;
        mResponseDataMapper = responseDataMapper;
        mAccessTokenData = accessTokenData;
    }

    @Override
    public Model getResponseFromCloud(BoostPurchaseRequestModel requestModel) {
        // Request fields are passed by position, so their order must match the BoostService
        // method: token, i2Token, code, provider, amount, adId, categoryId, then a fixed false.
        // The request's data field is not sent.
        final OpenApiBoostPurchaseResponse response = mService.purchaseBoostPackage(mAccessTokenData, requestModel.i2Token, requestModel.code, requestModel.provider, requestModel.amount, requestModel.adId, requestModel.categoryId, false);
        // The cast fails with a ClassCastException if the injected mapper returns something that
        // is not a Model.
        return (Model) mResponseDataMapper.transform(response);
    }

    @Override
    public BadRequestResponse getBadRequestBody(RetrofitError error) {
        // Converts the HTTP body of a failed Retrofit call into a BadRequestResponse.
        return (BadRequestResponse) error.getBodyAs(BadRequestResponse.class);
    }


    @Override
    public Model getPurchaseVas(final BoostPurchaseRequestModel boostPurchaseRequestModel) throws BadRequestException {
        // A BadRequestException thrown by the inherited sendRequest propagates to the caller.
        return super.sendRequest(boostPurchaseRequestModel);
    }
}
