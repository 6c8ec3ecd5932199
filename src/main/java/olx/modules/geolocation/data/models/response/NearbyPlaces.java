/*
 * Holds a list of Place results and can reorder it by distance from a given point. It serializes
 * through Externalizable as a version int, a count, and then each Place in its own external form.
 * readExternal mirrors that layout, creating one Place for each counted entry.
 */
package olx.modules.geolocation.data.models.response;

import android.location.Location;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import olx.data.responses.Model;

public class NearbyPlaces extends Model implements Externalizable {

    public static final int VERSION = 1;

    public List<Place> places = new ArrayList<>();

    @Inject
    public NearbyPlaces() {
    }

    /**
     * Sorts places in place, nearest first, by the first element of Location.distanceBetween's
     * result array, which is the distance in meters. Distances are recomputed on every comparison,
     * two per call, and every place must have non-null coordinates. Collections.sort is stable, so
     * places at equal distance keep their relative order.
     */
    public void sortByNearest(final double latitude, final double longitude) {
        Comparator<Place> placeComparator = new Comparator<Place>() {
            @Override
            public int compare(Place lhs, Place rhs) {
                float[] place1ResultArray = new float[3];
                Location.distanceBetween(
                        latitude, longitude,
                        lhs.coordinates.latitude, lhs.coordinates.longitude,
                        place1ResultArray);
                Float place1Distance = place1ResultArray[0];

                float[] place2ResultArray = new float[3];
                Location.distanceBetween(
                        latitude, longitude,
                        rhs.coordinates.latitude, rhs.coordinates.longitude,
                        place2ResultArray);
                Float place2Distance = place2ResultArray[0];

                return place1Distance.compareTo(place2Distance);
            }
        };
        Collections.sort(places, placeComparator);
    }

    /**
     * Appends to the current list rather than replacing it, so a fresh instance ends up with
     * exactly the counted number of places. A count of 0 leaves the list unchanged.
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        in.readInt(); // version

        // read places list
        int length = in.readInt();
        for (int i = 0; i < length; i++) {
            Place place = new Place();
            place.readExternal(in);
            places.add(place);
        }
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeInt(VERSION);

        // write places list
        out.writeInt(places.size());
        for (Place place : places) {
            place.writeExternal(out);
        }
    }

    @Override
    public String toString() {
        return "NearbyPlaces{" +
                "places=" + places +
                '}';
    }
}
