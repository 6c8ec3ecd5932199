/*
 * Copies a Google Maps LatLng into a new Coordinates model, latitude to latitude and longitude to
 * longitude, with no conversion or validation.
 */
package olx.modules.geolocation.data.mappers;

import com.google.android.gms.maps.model.LatLng;

import olx.modules.geolocation.data.models.response.Coordinates;

public class LatLngDataMapper {

    public static Coordinates transform(LatLng latLng) {
        Coordinates coordinates = new Coordinates();
        coordinates.latitude = latLng.latitude;
        coordinates.longitude = latLng.longitude;
        return coordinates;
    }
}
