/*
 * Fetches the device's last known Coordinates through LastLocationRepository as a loader; it takes
 * no request and needs no setup after construction.
 */
package olx.modules.geolocation.domain.interactors;

import android.content.Context;

import olx.domain.interactors.BaseLoader;
import olx.modules.geolocation.data.models.response.Coordinates;
import olx.modules.geolocation.domain.repository.LastLocationRepository;

public class LastLocationLoader extends BaseLoader<Coordinates> {

    private final LastLocationRepository mLastLocationRepository;

    public LastLocationLoader(Context context, LastLocationRepository lastLocationRepository) {
        super(context);
        mLastLocationRepository = lastLocationRepository;
    }

    @Override
    public Coordinates workInBackground() throws Exception {
        // Returns whatever the repository reports, so any exception it throws propagates out of
        // the background work.
        return mLastLocationRepository.getLastLocation();
    }

}
