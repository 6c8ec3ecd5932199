/*
 * Carries the result of a last-location lookup, either coordinates, an error code or both; an
 * error of 0 means the lookup succeeded.
 */
package olx.modules.geolocation.presentation.events;

import olx.modules.geolocation.data.models.response.Coordinates;

public class LastLocationEvent {

    public static final int ERROR_LOCATION_NOT_DETECTED = 1;

    public Coordinates coordinates;
    /**
     * Zero means no error; the single-argument Coordinates constructor leaves it at 0.
     */
    public int error;

    public LastLocationEvent(Coordinates coordinates) {
        this.coordinates = coordinates;
    }

    public LastLocationEvent(Coordinates coordinates, int error) {
        this.coordinates = coordinates;
        this.error = error;
    }

    /**
     * Leaves coordinates null.
     */
    public LastLocationEvent(int error) {
        this.error = error;
    }

    public boolean hasError() {
        return error != 0;
    }

    @Override
    public String toString() {
        return "LastLocationEvent{" +
                "coordinates=" + coordinates +
                ", error=" + error +
                '}';
    }

}
