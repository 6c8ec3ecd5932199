/*
 * One leg of a route, holding its distance and duration objects, each parceled as a nested
 * Parcelable.
 */
package pl.velvolin.data.net.responses.directions;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MapLeg implements Parcelable {
    @JsonProperty("distance") public MapLegDistance distance;
    @JsonProperty("duration") public MapLegDuration duration;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(distance, 0);
        dest.writeParcelable(duration, 0);
    }

    public MapLeg() {
    }

    /**
     * Reads distance then duration, in writeToParcel's order. Each readParcelable call gets that
     * class's class loader so the nested CREATOR can be found, and a value written as null comes
     * back null.
     */
    private MapLeg(Parcel in) {
        distance = in.readParcelable(MapLegDistance.class.getClassLoader());
        duration = in.readParcelable(MapLegDuration.class.getClassLoader());
    }

    public static final Parcelable.Creator<MapLeg> CREATOR = new Parcelable.Creator<MapLeg>() {
        @Override
        public MapLeg createFromParcel(Parcel in) {
            return new MapLeg(in);
        }

        @Override
        public MapLeg[] newArray(int size) {
            return new MapLeg[size];
        }
    };
}
