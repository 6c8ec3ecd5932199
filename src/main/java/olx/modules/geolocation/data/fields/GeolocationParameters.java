package olx.modules.geolocation.data.fields;

import java.io.Serializable;

import olx.presentation.data.fields.ParameterField;

/**
 * Serializable pair of the place field and an optional distance field used to persist geolocation
 * state; it counts as valid whenever the place field is non-null, even if that field holds no
 * place.
 */
public class GeolocationParameters implements Serializable {

    protected PlacesParameterField placesField;
    protected ParameterField distanceField;

    public GeolocationParameters(PlacesParameterField placesField, ParameterField distanceField) {
        this.placesField = placesField;
        this.distanceField = distanceField;
    }

    public PlacesParameterField getPlaceField() {
        return placesField;
    }

    public ParameterField getDistanceField() {
        return distanceField;
    }

    public boolean isValid() {
        return placesField != null;
    }
}
