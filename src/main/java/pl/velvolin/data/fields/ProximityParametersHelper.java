/*
 * Static helpers that turn a distance-sorted search on and off in a map of parameter fields keyed
 * by ParameterFieldKeys. Adding puts fresh latitude, longitude and order fields into the map.
 * Clearing blanks the values of whichever of those fields exist. The check reports active only
 * when both coordinates are non-empty and order is exactly "distance". The no-argument check
 * applies the same test to the fields of the application's current parameters controller.
 */
package pl.velvolin.data.fields;

import android.text.TextUtils;

import java.util.Map;

import olx.presentation.data.fields.ParameterField;

import pl.velvolin.application.TablicaApplication;

public class ProximityParametersHelper {

    public static void addLatitudeLongitudeParameters(Map<String, ParameterField> fields, double latitude, double longitude) {
        // New field objects replace any existing entries under these keys, so earlier settings for
        // them are dropped.
        ParameterField lat = new ParameterField(ParameterFieldKeys.LATITUDE, ParameterFieldKeys.LATITUDE, "");
        // Coordinates become Java's default double text, e.g. 52.23 becomes "52.23".
        lat.setValue(latitude + "");
        fields.put(ParameterFieldKeys.LATITUDE, lat);

        ParameterField lon = new ParameterField(ParameterFieldKeys.LONGITUDE, ParameterFieldKeys.LONGITUDE, "");
        lon.setValue(longitude + "");
        fields.put(ParameterFieldKeys.LONGITUDE, lon);

        ParameterField order = new ParameterField(ParameterFieldKeys.ORDER, ParameterFieldKeys.ORDER, "");
        order.setValue("distance");
        fields.put(ParameterFieldKeys.ORDER, order);
    }

    /**
     * The fields stay in the map with empty values rather than being removed; a null map is
     * ignored.
     */
    public static void clearProximityParameters(Map<String, ParameterField> fields){
        if(fields != null){
            ParameterField lat = fields.get(ParameterFieldKeys.LATITUDE);
            if(lat != null){
                lat.setValue("");
            }
            ParameterField lon = fields.get(ParameterFieldKeys.LONGITUDE);
            if(lon != null){
                lon.setValue("");
            }
            ParameterField order = fields.get(ParameterFieldKeys.ORDER);
            if(order != null){
                order.setValue("");
            }
        }
    }

    public static boolean isProximityParametersActive(Map<String, ParameterField> fields){
        boolean isLatActive = false;
        boolean isLonActive = false;
        boolean isOrderByDistance = false;

        if(fields != null){
            ParameterField lat = fields.get(ParameterFieldKeys.LATITUDE);
            ParameterField lon = fields.get(ParameterFieldKeys.LONGITUDE);
            ParameterField orderBy = fields.get(ParameterFieldKeys.ORDER);

            isLatActive = lat != null && !TextUtils.isEmpty(lat.getValue());
            isLonActive = lon != null && !TextUtils.isEmpty(lon.getValue());
            // Any other order value, such as "price", makes the check false even when both
            // coordinates are set.
            isOrderByDistance = orderBy != null && "distance".equals(orderBy.getValue());
        }
        return isLatActive && isLonActive && isOrderByDistance;
    }

    public static boolean isProximityParametersActive(){
        return isProximityParametersActive(TablicaApplication.getCurrentParametersController().getFields());
    }
}
