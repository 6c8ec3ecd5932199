/*
 * Duration of one route leg as the Directions API sends it: a display text and a numeric value. It
 * is parceled as a string followed by a long.
 */
package pl.velvolin.data.net.responses.directions;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MapLegDuration implements Parcelable {
    @JsonProperty("text") public String text;
    /**
     * A reply without a value key leaves this at 0.
     */
    @JsonProperty("value") public long value;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeLong(value);
    }

    public MapLegDuration() {
    }

    /**
     * Reads the string before the long, matching writeToParcel; reversing either side would
     * misread the parcel.
     */
    private MapLegDuration(Parcel in) {
        text = in.readString();
        value = in.readLong();
    }

    public static final Parcelable.Creator<MapLegDuration> CREATOR = new Parcelable.Creator<MapLegDuration>() {
        @Override
        public MapLegDuration createFromParcel(Parcel in) {
            return new MapLegDuration(in);
        }

        @Override
        public MapLegDuration[] newArray(int size) {
            return new MapLegDuration[size];
        }
    };
}
