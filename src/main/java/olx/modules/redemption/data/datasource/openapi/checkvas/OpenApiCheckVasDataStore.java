/*
 * Fetches the check-VAS result for an ad from the remote service and returns it as a mapped Model.
 * getPaymentCheckVas passes the request to the inherited sendRequest. getResponseFromCloud and
 * getBadRequestBody override the base class to supply the service call and the decoding of error
 * bodies. Each service call carries the stored access token, an I2 token obtained at call time,
 * and the request's code and ad id.
 */
package olx.modules.redemption.data.datasource.openapi.checkvas;

import android.content.Context;
import android.support.annotation.NonNull;

import olx.data.exceptions.BadRequestException;
import olx.data.responses.Model;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.openapi.data.openapi.response.BadRequestResponse;
import olx.modules.openapi.data.repository.datasource.OpenApiDataStore;
import olx.modules.redemption.data.contracts.ExpressRefreshService;
import olx.modules.redemption.data.datasource.CheckVasDataStore;
import olx.modules.redemption.data.models.request.CheckVasRequestModel;
import olx.modules.redemption.data.provider.I2TokenProvider;

import retrofit.RetrofitError;

public class OpenApiCheckVasDataStore extends OpenApiDataStore<CheckVasRequestModel, BadRequestResponse> implements CheckVasDataStore<CheckVasRequestModel> {

    private final ExpressRefreshService mService;
    private final String mAccessTokenData;
    private final I2TokenProvider mI2TokenProvider;
    /**
     * This raw-typed mapper is given an OpenApiCheckVasResponse, so it has to accept that type, as
     * OpenApiCheckVasDataMapper does.
     */
    private final ApiToDataMapper mResponseDataMapper;

    public OpenApiCheckVasDataStore(@NonNull Context context,
                                    @NonNull ExpressRefreshService service,
                                    @NonNull String accessTokenData,
                                    @NonNull I2TokenProvider i2TokenProvider,
                                    @NonNull OAuthManager oAuthManager,
                                    @NonNull ApiToDataMapper responseDataMapper,
                                    @NonNull ApiToDataMapper apiToDataMapper) {
        // The base class gets its own apiToDataMapper; responseDataMapper is kept here for the
        // service response only.
        super(context, oAuthManager, apiToDataMapper);
        mService = service;
        mAccessTokenData = accessTokenData;
        mI2TokenProvider = i2TokenProvider;
        mResponseDataMapper = responseDataMapper;
    }

    @Override
    public Model getPaymentCheckVas(CheckVasRequestModel request) throws BadRequestException {
        return sendRequest(request);
    }

    @Override
    public Model getResponseFromCloud(CheckVasRequestModel request) {
        // Unlike the check-refresh call, no extra constant argument follows the ad id.
        OpenApiCheckVasResponse response = mService.getPaymentCheckVas(
                mAccessTokenData,
                mI2TokenProvider.provideI2Token(),
                request.code,
                request.adId);
        return mResponseDataMapper.transform(response);
    }

    @Override
    public BadRequestResponse getBadRequestBody(RetrofitError error) {
        // Retrofit converts the error response body into a BadRequestResponse with its configured
        // converter.
        return (BadRequestResponse) error.getBodyAs(BadRequestResponse.class);
    }
}
