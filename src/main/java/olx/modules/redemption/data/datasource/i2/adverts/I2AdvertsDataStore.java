/*
 * Fetches an advertisement by its URL through the service and maps the response to a Model with
 * the injected mapper.
 */
package olx.modules.redemption.data.datasource.i2.adverts;

import android.support.annotation.NonNull;

import olx.data.exceptions.BadRequestException;
import olx.data.responses.Model;
import olx.data.responses.mappers.ApiToDataMapper;
import olx.modules.redemption.data.contracts.ExpressRefreshService;
import olx.modules.redemption.data.datasource.AdvertsDataStore;
import olx.modules.redemption.data.models.request.AdvertsRequestModel;

public class I2AdvertsDataStore implements AdvertsDataStore<AdvertsRequestModel> {

    private final ExpressRefreshService mService;
    /**
     * Raw type, so its input is passed by an unchecked cast and the mapper must accept
     * I2AdvertsResponse.
     */
    private final ApiToDataMapper mResponseDataMapper;

    public I2AdvertsDataStore(@NonNull ExpressRefreshService service,
                              @NonNull ApiToDataMapper responseDataMapper) {
        mService = service;
        mResponseDataMapper = responseDataMapper;
    }

    @Override
    public Model getAdvertisement(AdvertsRequestModel model) throws BadRequestException {
        // No error translation happens here: exceptions from the synchronous service call pass
        // straight to the caller.
        I2AdvertsResponse response = mService.getAdvertisementByUrl(model.adUrl);
        return mResponseDataMapper.transform(response);
    }
}
