package olx.modules.geolocation.presentation.views;

import java.util.List;

import olx.modules.geolocation.data.models.response.Place;
import olx.presentation.LoadDataView;

/**
 * Interface definition for a view that is used by presenters linked with location chooser.
 */
public interface GeolocationChooserView extends LoadDataView {

    /**
     * Returns the keyword entered in text input.
     *
     * @return the keyword
     */
    String getKeyword();

    /**
     * In case of any error occurred during location detection, show this.
     */
    void showErrorLocationDetection();

    /**
     * Replaces the suggestion list with the given places, which may be nearby results or keyword
     * matches.
     */
    void setPlaces(List<Place> places);

    /**
     * Clears the suggestion list when no places are available.
     */
    void emptyPlace();
}
