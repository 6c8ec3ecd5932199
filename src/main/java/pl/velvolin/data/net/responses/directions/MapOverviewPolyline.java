/*
 * Wraps the encoded route shape from the Directions API overview_polyline object.
 * MapRoute.getPathList passes points to Helpers.decodePolyline to get coordinates, and only the
 * encoded string is parceled.
 */
package pl.velvolin.data.net.responses.directions;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MapOverviewPolyline implements Parcelable {

    /**
     * Kept in encoded form; nothing in this class decodes it.
     */
    @JsonProperty("points") public String points;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(points);
    }

    public MapOverviewPolyline() {
    }

    private MapOverviewPolyline(Parcel in) {
        points = in.readString();
    }

    public static final Parcelable.Creator<MapOverviewPolyline> CREATOR = new Parcelable.Creator<MapOverviewPolyline>() {
        @Override
        public MapOverviewPolyline createFromParcel(Parcel in) {
            return new MapOverviewPolyline(in);
        }

        @Override
        public MapOverviewPolyline[] newArray(int size) {
            return new MapOverviewPolyline[size];
        }
    };
}
