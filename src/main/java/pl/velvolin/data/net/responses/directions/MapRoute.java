/*
 * Describes one route: its legs, its encoded overview polyline and, once asked for, the decoded
 * list of coordinates. getPathList decodes the polyline on its first call and caches the points in
 * directions. That list is parceled too, so a rebuilt route need not decode again.
 */
package pl.velvolin.data.net.responses.directions;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import pl.velvolin.helpers.Helpers;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MapRoute implements Parcelable {
    @JsonProperty("legs") public List<MapLeg> legs;
    @JsonProperty("overview_polyline") public MapOverviewPolyline overviewPolyline;

    /**
     * Not mapped from JSON: it is filled only by getPathList or by the Parcel constructor.
     */
    public List<LatLng> directions;

    /**
     * Returns the cached list when present; otherwise it decodes the polyline into a new list and
     * caches it. If both directions and overviewPolyline are null it returns null, and each later
     * call tries again.
     */
    public List<LatLng> getPathList() {
        if ((directions == null) && (overviewPolyline != null)) {
            directions = new ArrayList<LatLng>();
            directions.addAll(Helpers.decodePolyline(overviewPolyline.points));
        }
        return directions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the Parcel constructor's order: legs, then polyline, then the decoded points.
        // The points may still be null if getPathList was never called.
        dest.writeTypedList(legs);
        dest.writeParcelable(overviewPolyline, 0);
        dest.writeTypedList(directions);
    }

    public MapRoute() {
    }

    /**
     * Reads legs, polyline, then points, in writeToParcel's order. directions stays null when
     * no points were written, so getPathList can still decode the polyline.
     */
    private MapRoute(Parcel in) {
        legs = new ArrayList<MapLeg>();
        in.readTypedList(legs, MapLeg.CREATOR);
        overviewPolyline = in.readParcelable(MapOverviewPolyline.class.getClassLoader());
        directions = in.createTypedArrayList(LatLng.CREATOR);
    }

    public static final Parcelable.Creator<MapRoute> CREATOR = new Parcelable.Creator<MapRoute>() {
        @Override
        public MapRoute createFromParcel(Parcel in) {
            return new MapRoute(in);
        }

        @Override
        public MapRoute[] newArray(int size) {
            return new MapRoute[size];
        }
    };
}
