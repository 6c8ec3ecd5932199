/*
 * Holds a place's coordinates and name, both as strings, for Ad.place. Jackson maps it from JSON,
 * ignoring unknown keys, and it is parcelled as two strings read back in the order written.
 */
package pl.velvolin.data.ad;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AdPlace implements Parcelable, Serializable {

    @JsonProperty("coordinates")
    public String coordinates;
    @JsonProperty("name")
    public String name;

    public AdPlace() {
    }

    /**
     * Reads coordinates before name, the order writeToParcel uses; swapping either side would swap
     * the two values.
     */
    public AdPlace(Parcel parcel) {
        this.coordinates = parcel.readString();
        this.name = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.coordinates);
        dest.writeString(this.name);
    }

    public static final Creator<AdPlace> CREATOR = new Creator<AdPlace>() {
        @Override
        public AdPlace createFromParcel(Parcel in) {
            return new AdPlace(in);
        }

        @Override
        public AdPlace[] newArray(int size) {
            return new AdPlace[size];
        }
    };
}
