/*
 * Adds the first place's coordinates from a PlacesParameterField to the search parameters under
 * search[<url key>][coordinates], so a url key of "place" gives search[place][coordinates]; a null
 * or empty field adds nothing and later places are ignored.
 */
package olx.modules.geolocation.data.fields;

import java.util.HashMap;

import olx.modules.geolocation.data.models.response.Place;

public class GeolocationSearchHelper {

    private static final String FIELD_NAME = "search";

    public static void getParamsFromFields(PlacesParameterField parameterField, HashMap<String, String> parameters) {

        if (parameterField != null) {

            if (parameterField.isEmpty()) {
                return;
            }

            final String fieldName = parameterField.urlKey;
            Place place = parameterField.getPlaces().get(0);

            String coordinates = String.format("%s[%s][%s]", FIELD_NAME, fieldName, "coordinates");

            parameters.put(coordinates, place.coordinates.toString());
        }
    }
}
