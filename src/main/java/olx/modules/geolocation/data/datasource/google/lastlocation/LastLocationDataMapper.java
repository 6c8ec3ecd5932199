package olx.modules.geolocation.data.datasource.google.lastlocation;

import android.location.Location;

import olx.modules.geolocation.data.models.response.Coordinates;

public class LastLocationDataMapper {

    /**
     * Copies latitude and longitude into a new Coordinates; location must not be null.
     */
    public static Coordinates transform(Location location) {
        Coordinates coordinates = new Coordinates();
        coordinates.latitude = location.getLatitude();
        coordinates.longitude = location.getLongitude();
        return coordinates;
    }
}
