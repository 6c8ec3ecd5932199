/*
 * Flattens the places of a PlacesParameterField into form parameters for posting an ad, with four
 * entries per place keyed by the field's post key and the place's index.
 */
package olx.modules.geolocation.data.fields;

import java.util.List;
import java.util.Map;

import olx.modules.geolocation.data.models.response.Place;

public class GeolocationPostAdHelper {

    private static final String FIELD_NAME = "data";

    public static void buildPost(PlacesParameterField parameterField, Map<String, String> params) {

        if (parameterField != null) {

            // An empty field, judged by its first place's coordinates, adds nothing.
            if (parameterField.isEmpty()) {
                return;
            }

            final String fieldName = parameterField.postKey;
            List<Place> places = parameterField.getPlaces();

            for (int i = 0; i < places.size(); i++) {
                Place place = places.get(i);

                // With post key "places" and index 1 the keys become data[places][1][name],
                // data[places][1][coordinates], data[places][1][source_details][source] and
                // data[places][1][source_details][source_id].
                String name = String.format("%s[%s][%d][%s]", FIELD_NAME, fieldName, i, "name");
                String coordinates = String.format("%s[%s][%d][%s]", FIELD_NAME, fieldName, i, "coordinates");
                String source = String.format("%s[%s][%d][%s][%s]", FIELD_NAME, fieldName, i, "source_details", "source");
                String sourceId = String.format("%s[%s][%d][%s][%s]", FIELD_NAME, fieldName, i, "source_details", "source_id");

                params.put(name, place.name);
                // Every place must carry coordinates and source details, since their members are
                // read directly.
                params.put(coordinates, place.coordinates.toString());
                params.put(source, place.sourceDetails.source);
                params.put(sourceId, place.sourceDetails.sourceId);
            }
        }
    }
}
