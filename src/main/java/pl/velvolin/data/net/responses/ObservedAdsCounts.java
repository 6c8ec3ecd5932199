/*
 * Holds two observed-item counts that Jackson reads from "ads" and "searches", and carries them
 * between Android components as a Parcelable; the parcel constructor reads them back in the order
 * writeToParcel writes them.
 */
package pl.velvolin.data.net.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * How many ads and searches the user observes.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ObservedAdsCounts implements Parcelable {

    /**
     * Boxed Integer, so it stays null when the key is missing.
     */
    @JsonProperty("ads")
    public Integer adsCount;

    @JsonProperty("searches")
    public Integer searchesCount;

    public ObservedAdsCounts() {
    }

    protected ObservedAdsCounts(Parcel in) {
        // readValue and writeValue keep nulls, and the read order must match the write order: ads
        // first, then searches.
        adsCount = (Integer) in.readValue(Integer.class.getClassLoader());
        searchesCount = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(adsCount);
        dest.writeValue(searchesCount);
    }

    public static final Parcelable.Creator<ObservedAdsCounts> CREATOR = new Parcelable.Creator<ObservedAdsCounts>() {
        @Override
        public ObservedAdsCounts createFromParcel(Parcel source) {
            return new ObservedAdsCounts(source);
        }

        @Override
        public ObservedAdsCounts[] newArray(int size) {
            return new ObservedAdsCounts[size];
        }
    };
}
