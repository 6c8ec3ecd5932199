/*
 * Static helpers that keep the geolocation place field inside a map of selected or post-ad
 * parameters. The search side uses the "place" key, restored from a GeolocationCacheRepository
 * when one is given and written back when cleared. The post-ad side uses the "places" key plus
 * optional city, region and subregion fields that receive the raw ids of the chosen place.
 * Emptiness is judged by PlacesParameterField, so a field without coordinates counts as inactive.
 */
package olx.modules.geolocation.data.fields;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.Map;

import olx.modules.geolocation.R;
import olx.modules.geolocation.data.models.response.Place;
import olx.modules.geolocation.domain.repository.GeolocationCacheRepository;
import olx.presentation.data.fields.ParameterField;

/**
 * This class has some useful static functions to deal with geolocation parameters.
 */
public class GeolocationParameterHelper {

    public static void addGeolocationParameter(Context context, Map<String, ParameterField> selectedParameters, @Nullable GeolocationCacheRepository repository) {
        Resources resources = context.getResources();

        // A null repository behaves like an empty cache and yields the default field.
        GeolocationParameters cachedGeolocationParameters = repository != null? repository.readData() : null;

        if (cachedGeolocationParameters != null && cachedGeolocationParameters.isValid()) {
            selectedParameters.put(GeolocationParameterFieldKeys.PLACE, cachedGeolocationParameters.getPlaceField());
        } else {
            // The default field uses "place" as both url and post key, a localized title and an
            // empty value; it holds no places, so isGeolocationParameterActive reports false for
            // it.
            PlacesParameterField defaultPlacesField = new PlacesParameterField(GeolocationParameterFieldKeys.PLACE, GeolocationParameterFieldKeys.PLACE, resources.getString(R.string.selected_location), "");
            selectedParameters.put(GeolocationParameterFieldKeys.PLACE, defaultPlacesField);
        }
    }

    public static void clearGeolocationParameter(Map<String, ParameterField> selectedParameters, @Nullable GeolocationCacheRepository repository) {
        // Requires a PlacesParameterField under "place"; an entry of another type fails the cast.
        PlacesParameterField placesParameterField = (PlacesParameterField)selectedParameters.get(GeolocationParameterFieldKeys.PLACE);
        // The null place empties the field's list and resets its display value to "".
        placesParameterField.setValue((Place)null);
        if (repository != null) {
            // The cleared field is still non-null, so the saved parameters pass isValid and a
            // later addGeolocationParameter restores this empty field rather than building the
            // default one.
            repository.writeData(new GeolocationParameters(placesParameterField, null));
        }
    }

    public static boolean isGeolocationParameterActive(Map<String, ParameterField> selectedParameters) {

        // The instanceof test also rejects a missing entry, since null is not an instance of any
        // type.
        if (selectedParameters != null && selectedParameters.get(GeolocationParameterFieldKeys.PLACE) instanceof PlacesParameterField) {
            PlacesParameterField placesParameterField = (PlacesParameterField)selectedParameters.get(GeolocationParameterFieldKeys.PLACE);

            if (!placesParameterField.isEmpty()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Always replaces any existing "places" entry with a fresh, empty field and returns it so
     * callers can fill it.
     */
    public static PlacesParameterField initializePostAdFields(Context context, Map<String, ParameterField> postAdFields) {
        Resources resources = context.getResources();
        PlacesParameterField defaultPlacesField = new PlacesParameterField(GeolocationParameterFieldKeys.PLACES, GeolocationParameterFieldKeys.PLACES, resources.getString(R.string.selected_location), "");
        postAdFields.put(GeolocationParameterFieldKeys.PLACES, defaultPlacesField);
        return defaultPlacesField;
    }

    public static void setPostAdFields(Context context, Map<String, ParameterField> postAdFields, Place place) {
        PlacesParameterField placesParameterField = (PlacesParameterField)postAdFields.get(GeolocationParameterFieldKeys.PLACES);

        // Created only when the map has no "places" entry, so an existing field and its settings
        // are kept.
        if (placesParameterField == null) {
            placesParameterField = initializePostAdFields(context, postAdFields);
        }

        placesParameterField.setValue(place);

        // Also add the raw values, whenever possible
        ParameterField parameterField = postAdFields.get(GeolocationParameterFieldKeys.CITY);
        // Each raw id is copied only when its target field exists and the id is neither empty nor
        // "0"; with a cityId of "0" the city field keeps whatever value it had.
        if (parameterField != null && !TextUtils.isEmpty(place.address.cityId) && !"0".equals(place.address.cityId)) {
            parameterField.setValue(place.address.cityId);
        }
        parameterField = postAdFields.get(GeolocationParameterFieldKeys.REGION);
        if (parameterField != null && !TextUtils.isEmpty(place.address.regionId) && !"0".equals(place.address.regionId)) {
            parameterField.setValue(place.address.regionId);
        }
        parameterField = postAdFields.get(GeolocationParameterFieldKeys.SUBREGION);
        if (parameterField != null && !TextUtils.isEmpty(place.address.subregionId) && !"0".equals(place.address.subregionId)) {
            parameterField.setValue(place.address.subregionId);
        }
    }

    public static void clearPostAdFields(Map<String, ParameterField> postAdFields) {
        PlacesParameterField placesParameterField = (PlacesParameterField)postAdFields.get(GeolocationParameterFieldKeys.PLACES);

        // setValue("") on the place field uses its String overload, which also empties the list of
        // places.
        if (placesParameterField != null)
            placesParameterField.setValue("");

        // Also clear the raw values
        ParameterField parameterField = postAdFields.get(GeolocationParameterFieldKeys.CITY);
        if (parameterField != null)
            parameterField.setValue("");

        parameterField = postAdFields.get(GeolocationParameterFieldKeys.REGION);
        if (parameterField != null)
            parameterField.setValue("");

        parameterField = postAdFields.get(GeolocationParameterFieldKeys.SUBREGION);
        if (parameterField != null)
            parameterField.setValue("");

    }
}
