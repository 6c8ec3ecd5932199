/*
 * Fetches an advert by choosing a data store from the request: the id store when adId is set,
 * otherwise the URL store when adUrl is set. Each store is obtained from its provider at call
 * time, not at construction.
 */
package olx.modules.redemption.data.repository;

import android.text.TextUtils;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

import olx.data.responses.Model;
import olx.modules.redemption.data.datasource.AdvertsDataStore;
import olx.modules.redemption.data.models.request.AdvertsRequestModel;
import olx.modules.redemption.domain.repository.AdvertRepository;

public class AdvertRepositoryImpl implements AdvertRepository<AdvertsRequestModel> {

    Provider<AdvertsDataStore> mIdDataStore;
    Provider<AdvertsDataStore> mUrlDataStore;

    @Inject
    public AdvertRepositoryImpl(@Named("advertsIdDataStore") Provider<AdvertsDataStore> mIdDataStore,
                                @Named("advertsUrlDataStore") Provider<AdvertsDataStore> mUrlDataStore) {
        this.mIdDataStore = mIdDataStore;
        this.mUrlDataStore = mUrlDataStore;
    }

    @Override
    public Model getAdvertisement(AdvertsRequestModel model) throws Exception {
        // An id wins over a URL when both are present. TextUtils.isEmpty treats both null and ""
        // as empty.
        if (!TextUtils.isEmpty(model.adId)) {
            return mIdDataStore.get().getAdvertisement(model);
        }
        if (!TextUtils.isEmpty(model.adUrl)) {
            return mUrlDataStore.get().getAdvertisement(model);
        }
        // When neither field is set the method returns null rather than throwing, so callers must
        // handle a null result.
        return null;
    }


}
