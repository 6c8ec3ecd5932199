/*
 * Runs a nearby-place search through NearbyPlacesRepository as a loader.
 * GeolocationChooserPresenterImpl takes one from a Provider for each load and sets its request
 * model before handing it to the LoaderManager.
 */
package olx.modules.geolocation.domain.interactors;

import android.content.Context;

import olx.domain.interactors.BaseLoader;
import olx.modules.geolocation.data.models.request.NearbyPlacesRequestModel;
import olx.modules.geolocation.domain.repository.NearbyPlacesRepository;

public class NearbyPlacesLoader extends BaseLoader {

    private final NearbyPlacesRepository mPlacesRepository;
    private NearbyPlacesRequestModel mRequestModel;

    public NearbyPlacesLoader(Context context, NearbyPlacesRepository placesRepository) {
        super(context);
        mPlacesRepository = placesRepository;
    }

    /**
     * Must be called before the loader runs, since the model is read only when the work starts.
     */
    public void setRequestModel(NearbyPlacesRequestModel requestModel) {
        mRequestModel = requestModel;
    }

    @Override
    public Object workInBackground() throws Exception {
        return mPlacesRepository.getPlaces(mRequestModel);
    }

}
