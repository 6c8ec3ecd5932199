package olx.modules.geolocation.presentation.views;

import com.google.android.gms.maps.SupportMapFragment;

import olx.modules.geolocation.data.models.response.Place;
import olx.presentation.View;

/**
 * Interface definition for a view that is used by presenters linked map selector.
 */
public interface MapSelectorView extends View {

    /**
     * True shows the map loading state and false hides it.
     */
    void setMapLoading(boolean showMapLoading);

    void showFocusError();

    void showUnsupportedLocationError();

    void setLocationText(String location);

    /**
     * @return the fragment holding the map.
     */
    SupportMapFragment getMapFragment();

    /**
     * Receives the place the user confirmed on the map.
     */
    void onPlaceSubmitted(Place place);
}
