/*
 * Callbacks for location lookups: a list of matching cities, a single resolved place, or an error
 * message when a lookup fails.
 */
package ph.norravia.modules.postad.presentation.views;

import java.util.List;

import olx.modules.geolocation.data.models.response.Place;

import pl.velvolin.data.LocationAutocompleteData;

public interface GetLocationView {
    void onCityLocationReceived(List<LocationAutocompleteData> locations);
    void onPlaceLocationReceived(Place place);
    void onGetLocationError(String errorMessage);
}
