/*
 * Presenter contract for picking a location on a map: a place can be preset, the map is started
 * once the host activity exists, and the current selection can be read or submitted.
 */
package olx.modules.geolocation.presentation.presenters;

import olx.modules.geolocation.data.models.response.Coordinates;
import olx.modules.geolocation.data.models.response.Place;
import olx.modules.geolocation.presentation.views.MapSelectorView;
import olx.presentation.LoadablePresenter;

public interface MapSelectorPresenter extends LoadablePresenter<MapSelectorView> {

    void onActivityCreated();
    /**
     * Submits the current selection, or reports it as unsupported when it falls outside the
     * allowed area.
     */
    void submitSelectedLocation();
    Coordinates getSelectedCoordinates();
    Place getSelectedPlace();

    /**
     * Manually set a {@link Place} instance
     * @param place instance
     */
    void fetchPlace(Place place);

}
