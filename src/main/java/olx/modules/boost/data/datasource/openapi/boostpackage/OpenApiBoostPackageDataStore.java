/*
 * Fetches boost packages for an ad through BoostService and maps the reply into a Model.
 * getBoostPackages hands the payload to the inherited sendRequest; the overridden
 * getResponseFromCloud makes the call and maps it, and getBadRequestBody parses an error body.
 */
package olx.modules.boost.data.datasource.openapi.boostpackage;

import android.content.Context;
import android.support.annotation.NonNull;

import olx.data.exceptions.BadRequestException;
import olx.data.responses.Model;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.boost.data.contracts.BoostService;
import olx.modules.boost.data.datasource.openapi.BoostPackageDataStore;
import olx.modules.boost.data.models.request.BoostPackageRequestModel;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.openapi.data.openapi.response.BadRequestResponse;
import olx.modules.openapi.data.repository.datasource.OpenApiDataStore;

import retrofit.RetrofitError;

public class OpenApiBoostPackageDataStore extends OpenApiDataStore<BoostPackageRequestModel, BadRequestResponse> implements BoostPackageDataStore<BoostPackageRequestModel>
{
    private final BoostService mService;
    private final ApiToDataMapper mResponseDataMapper;
    /**
     * Access token fixed at construction and sent with every request; the payload does not carry
     * it.
     */
    private final String mAccessTokenData;
    public OpenApiBoostPackageDataStore(
            @NonNull Context context,
            @NonNull BoostService boostService,
            @NonNull String accessTokenData,
            @NonNull OAuthManager oAuthManager,
            @NonNull ApiToDataMapper responseDataMapper,
            @NonNull ApiToDataMapper badRequestDataMapper
    )
    {
        // The bad-request mapper goes to the base class; the success mapper is kept here.
        super(context, oAuthManager, badRequestDataMapper);
        mService = boostService;
        mResponseDataMapper = responseDataMapper;
        mAccessTokenData = accessTokenData;
    }

    @Override
    public Model getResponseFromCloud(BoostPackageRequestModel payload)
    {
        // Only adId comes from the payload; responseView and description_plain_text both get the
        // basic enum constant's name. The call blocks until the reply is parsed.
        OpenApiBoostPackagesResponse openApiBoostPackagesResponse = mService.getBoostPackages(
                mAccessTokenData,
                payload.adId,
                BoostPackageRequestModel.REQUEST_TYPE.basic.name(),
                BoostPackageRequestModel.REQUEST_TYPE.basic.name()
        );
        // The mapper is raw-typed, so nothing checks at compile time that it accepts
        // OpenApiBoostPackagesResponse.
        return mResponseDataMapper.transform(openApiBoostPackagesResponse);
    }

    @Override
    public BadRequestResponse getBadRequestBody(RetrofitError error) {
        // getBodyAs converts the error body with Retrofit's configured converter and returns
        // Object, hence the cast.
        return (BadRequestResponse) error.getBodyAs(BadRequestResponse.class);
    }

    @Override
    public Model getBoostPackages(BoostPackageRequestModel payload) throws BadRequestException
    {
        return super.sendRequest(payload);
    }
}
