/*
 * Fetches an advertisement by id from the open API with a fixed access token and maps it to a
 * Model. getAdvertisement hands the request to sendRequest, inherited from OpenApiDataStore. This
 * class overrides getResponseFromCloud, which makes the call and maps the result, and
 * getBadRequestBody, which reads an error body as BadRequestResponse. The context, session manager
 * and error mapper go only to the base class.
 */
package olx.modules.redemption.data.datasource.openapi.adverts;

import android.content.Context;
import android.support.annotation.NonNull;

import olx.data.exceptions.BadRequestException;
import olx.data.responses.Model;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.openapi.data.oauth.net.OAuthManager;
import olx.modules.openapi.data.openapi.response.BadRequestResponse;
import olx.modules.openapi.data.repository.datasource.OpenApiDataStore;
import olx.modules.redemption.data.contracts.ExpressRefreshService;
import olx.modules.redemption.data.datasource.AdvertsDataStore;
import olx.modules.redemption.data.models.request.AdvertsRequestModel;

import retrofit.RetrofitError;

public class OpenApiAdvertsDataStore
        extends OpenApiDataStore<AdvertsRequestModel, BadRequestResponse>
        implements AdvertsDataStore<AdvertsRequestModel> {

    private final ExpressRefreshService mService;
    private final ApiToDataMapper mResponseDataMapper;
    /**
     * Set once at construction and sent with every request, so a different token needs a new
     * instance.
     */
    private final String mAccessTokenData;

    public OpenApiAdvertsDataStore(@NonNull Context context,
                                   @NonNull ExpressRefreshService service,
                                   @NonNull String accessTokenData,
                                   @NonNull OAuthManager sessionManager,
                                   @NonNull ApiToDataMapper responseDataMapper,
                                   @NonNull ApiToDataMapper errorDataMapper) {
        super(context, sessionManager, errorDataMapper);
        mService = service;
        mResponseDataMapper = responseDataMapper;
        mAccessTokenData = accessTokenData;
    }

    @Override
    public Model getAdvertisement(AdvertsRequestModel model) throws BadRequestException {
        return super.sendRequest(model);
    }

    @Override
    public Model getResponseFromCloud(AdvertsRequestModel model) {
        OpenApiAdvertsResponse response = mService.getAdvertisementById(
                model.adId,
                mAccessTokenData
        );
        // The mapper is raw, so the response passes through an unchecked cast and must be accepted
        // as OpenApiAdvertsResponse.
        return mResponseDataMapper.transform(response);
    }

    @Override
    public BadRequestResponse getBadRequestBody(RetrofitError ex) {
        // getBodyAs converts the error response body into the requested class, and the cast
        // matches that class.
        return (BadRequestResponse) ex.getBodyAs(BadRequestResponse.class);
    }
}
