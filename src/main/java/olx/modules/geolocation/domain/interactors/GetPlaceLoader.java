/*
 * Loads one Place through GetPlaceRepository. MapSelectorPresenterImpl gets a fresh instance for
 * each load and passes in its request with setPlace before returning it to the LoaderManager.
 */
package olx.modules.geolocation.domain.interactors;

import android.content.Context;

import olx.domain.interactors.BaseLoader;
import olx.modules.geolocation.data.models.request.GetPlaceRequestModel;
import olx.modules.geolocation.data.models.response.Place;
import olx.modules.geolocation.domain.repository.GetPlaceRepository;

public class GetPlaceLoader extends BaseLoader<Place> {

    private final GetPlaceRepository mPlaceRepository;
    private GetPlaceRequestModel mRequestModel;

    public GetPlaceLoader(Context context, GetPlaceRepository placeRepository) {
        super(context);
        mPlaceRepository = placeRepository;
    }

    /**
     * The stored model is read only when the work runs; if it was never set, the repository gets
     * null.
     */
    public void setPlace(GetPlaceRequestModel requestModel) {
        mRequestModel = requestModel;
    }

    @Override
    public Place workInBackground() throws Exception {
        return mPlaceRepository.getPlace(mRequestModel);
    }

}
