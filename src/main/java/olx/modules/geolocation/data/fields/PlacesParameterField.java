/*
 * Parameter field holding a list of places, whose first entry drives its value, its display text
 * and whether it counts as empty. The setValue overloads replace the list with a single place, a
 * list, or bare coordinates wrapped in a new Place; a string clears the list only when it is
 * empty. setDisplayValue rebuilds the display text from the first place.
 */
package olx.modules.geolocation.data.fields;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import olx.modules.geolocation.data.models.response.Coordinates;
import olx.modules.geolocation.data.models.response.Place;
import olx.presentation.data.fields.ParameterField;
import olx.presentation.data.parameters.BaseParameterDefinitionModel;
import olx.presentation.data.parameters.ParameterDefinitionModel;

public class PlacesParameterField extends ParameterField {

    /**
     * Every constructor starts it as an empty list, so it is never null.
     */
    private List<Place> mPlaces;

    public PlacesParameterField(String urlKey, String postKey, String title) {
        super(urlKey, postKey, title);
        mPlaces = new ArrayList<>();
    }

    public PlacesParameterField(String urlKey, String postKey, String title, String value) {
        super(urlKey, postKey, title, value);
        mPlaces = new ArrayList<>();
    }

    public PlacesParameterField(String urlKey, String postKey, String title, String value, boolean required) {
        super(urlKey, postKey, title, value, required);
        mPlaces = new ArrayList<>();
    }

    public PlacesParameterField(BaseParameterDefinitionModel model) {
        super(model);
        mPlaces = new ArrayList<>();
    }

    public PlacesParameterField(ParameterDefinitionModel model) {
        super(model);
        mPlaces = new ArrayList<>();
    }

    public boolean isEmpty() {
        // Empty when there is no first place, or it has no coordinates, or its coordinates report
        // empty; later places are not checked.
        return mPlaces.isEmpty() || mPlaces.get(0) == null || mPlaces.get(0).coordinates == null || mPlaces.get(0).coordinates.isEmpty();
    }

    public List<Place> getPlaces() {
        return mPlaces;
    }

    @Override
    public String getValue() {
        if (!mPlaces.isEmpty()) {
            final Place place = mPlaces.get(0);
            if (place.coordinates != null)
                return place.coordinates.toString();
        }

        return "";
    }

    @Override
    public String getDisplayValue() {
        // Returns the first place's name directly rather than the composed text stored by
        // setDisplayValue.
        if (!mPlaces.isEmpty())
            return mPlaces.get(0).name;

        return "";
    }

    public void setValue(Place value) {
        mPlaces.clear();
        if (value != null) {
            mPlaces.add(value);
        }
        setDisplayValue(value);
    }

    @Override
    public void setValue(String coordinates) {
        // A non-empty string is stored by the parent but leaves the places list unchanged.
        super.setValue(coordinates);
        if (TextUtils.isEmpty(coordinates)) {
            mPlaces.clear();
        }
    }

    public void setValue(List<Place> places) {

        mPlaces.clear();

        if (places != null && !places.isEmpty()) {
            // The entries are copied, so later changes to the caller's list do not alter this
            // field.
            mPlaces.addAll(places);
            setDisplayValue(places.get(0));
        } else {
            setDisplayValue((Place) null);
        }
    }

    public void setValue(Coordinates coordinates) {
        mPlaces.clear();
        Place place = new Place();
        place.coordinates = coordinates;
        // The display value is not updated here, so it keeps the text from the previous place.
        mPlaces.add(place);
    }

    private void setDisplayValue(Place place) {
        if (place != null) {
            // The fallback is the coordinates with six decimals: 1.5 and 2.25 give
            // "1.500000,2.250000". A name replaces this, and a name with subtext such as "Park"
            // and "North" gives "Park, North".
            String displayValue = String.format("%f,%f", place.coordinates.latitude, place.coordinates.longitude);
            if (!TextUtils.isEmpty(place.name)) {
                if (!TextUtils.isEmpty(place.subtext)) {
                    displayValue = String.format("%s, %s", place.name, place.subtext);
                } else {
                    displayValue = place.name;
                }
            }
            this.displayValue = displayValue;
        }
        else {
            this.displayValue = "";
        }
    }
}
