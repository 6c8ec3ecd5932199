/*
 * Starts a payment for an ad through the remote service and returns the mapped result.
 * startPayment passes the request to the inherited sendRequest. getResponseFromCloud and
 * getBadRequestBody override the base class to supply the service call and the decoding of error
 * bodies. Each call sends the stored access token and an I2 token fetched at that moment, followed
 * by the payment details taken from the request.
 */
package olx.modules.redemption.data.datasource.openapi.paymentstart;

import android.content.Context;
import android.support.annotation.NonNull;

import olx.data.exceptions.BadRequestException;
import olx.data.responses.Model;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.openapi.data.openapi.response.BadRequestResponse;
import olx.modules.openapi.data.repository.datasource.OpenApiDataStore;
import olx.modules.redemption.data.contracts.ExpressRefreshService;
import olx.modules.redemption.data.datasource.PaymentStartDataStore;
import olx.modules.redemption.data.models.request.PaymentStartRequestModel;
import olx.modules.redemption.data.provider.I2TokenProvider;

import retrofit.RetrofitError;

public class OpenApiPaymentStartDataStore extends OpenApiDataStore<PaymentStartRequestModel, BadRequestResponse> implements PaymentStartDataStore<PaymentStartRequestModel> {

    private final ExpressRefreshService mService;
    private final String mAccessTokenData;
    private final I2TokenProvider mI2TokenProvider;
    /**
     * This raw-typed mapper receives an OpenApiPaymentStartResponse, so it has to be one that
     * handles that type, such as OpenApiPaymentStartDataMapper.
     */
    private final ApiToDataMapper mResponseDataMapper;

    public OpenApiPaymentStartDataStore(@NonNull Context context,
                                        @NonNull ExpressRefreshService service,
                                        @NonNull String accessTokenData,
                                        @NonNull I2TokenProvider i2TokenProvider,
                                        @NonNull OAuthManager oAuthManager,
                                        @NonNull ApiToDataMapper responseDataMapper, @NonNull ApiToDataMapper apiToDataMapper) {
        // apiToDataMapper belongs to the base class, while responseDataMapper is used here only
        // for the startPayment service response.
        super(context, oAuthManager, apiToDataMapper);
        mService = service;
        mAccessTokenData = accessTokenData;
        mI2TokenProvider = i2TokenProvider;
        mResponseDataMapper = responseDataMapper;
    }

    @Override
    public Model startPayment(PaymentStartRequestModel request) throws BadRequestException {
        // Any BadRequestException is raised by the inherited sendRequest.
        return sendRequest(request);
    }

    @Override
    public Model getResponseFromCloud(PaymentStartRequestModel request) {
        // After the two tokens, the request's provider, code, ad id, amount and data are passed in
        // that order, which has to match the parameter order of
        // ExpressRefreshService.startPayment.
        OpenApiPaymentStartResponse response = mService.startPayment(
                mAccessTokenData,
                mI2TokenProvider.provideI2Token(),
                request.provider,
                request.code,
                request.adId,
                request.amount,
                request.data);
        return mResponseDataMapper.transform(response);
    }

    @Override
    public BadRequestResponse getBadRequestBody(RetrofitError error) {
        // Retrofit converts the error response body into a BadRequestResponse through its
        // configured converter.
        return (BadRequestResponse) error.getBodyAs(BadRequestResponse.class);
    }
}
