package ph.norravia.modules.feed.fragments;

import olx.modules.geolocation.data.datasource.cache.LastLocationCacheableResponse;
import olx.modules.geolocation.data.models.response.Coordinates;

import pl.velvolin.data.fields.ProximityParametersHelper;

/**
 * The All feed. When a last location is cached, the first page is ordered by distance from it.
 */
public class NearbyAdFeedListFragment extends BaseAdFeedListFragment {

    @Override
    public void loadFirstChunkOfData() {
        Coordinates coordinates = new LastLocationCacheableResponse(getContext()).getData();
        if (coordinates != null) {
            ProximityParametersHelper.addLatitudeLongitudeParameters(mSearchFields, coordinates.latitude, coordinates.longitude);
        }
        super.loadFirstChunkOfData();
    }
}
