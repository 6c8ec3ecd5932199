/*
 * Holds the user's saved searches, a login flag and count data, parsed from JSON and able to pass
 * through a Parcel. The searches are untyped objects, because the reply's structure is not bound
 * to a model here. writeToParcel writes the list, then the counts, then the flag, and the Parcel
 * constructor reads them in the same order.
 */
package pl.velvolin.data.net.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ObservedSearchesResponse extends BaseResponse implements Parcelable {
    /**
     * Jackson fills an Object list with whatever it parses, for example maps for JSON objects and
     * strings for JSON strings.
     */
    @JsonProperty("searches")
    public List<Object> searches;
    @JsonProperty("is_logged")
    public boolean isLogged;
    @JsonProperty("counts")
    public ObservedAdsCounts countsData;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList accepts only values that a Parcel can write, so each element must be a type
        // the Parcel supports.
        dest.writeList(this.searches);
        dest.writeParcelable(this.countsData, 0);
        dest.writeByte(this.isLogged ? (byte) 1 : (byte) 0);
    }

    public ObservedSearchesResponse() {
    }

    protected ObservedSearchesResponse(Parcel in) {
        // readList fills an existing list, so a new list is created before reading.
        this.searches = new ArrayList<Object>();
        // Elements are read with the class loader of List.
        in.readList(this.searches, List.class.getClassLoader());
        this.countsData = in.readParcelable(ObservedAdsCounts.class.getClassLoader());
        this.isLogged = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ObservedSearchesResponse> CREATOR = new Parcelable.Creator<ObservedSearchesResponse>() {
        @Override
        public ObservedSearchesResponse createFromParcel(Parcel source) {
            return new ObservedSearchesResponse(source);
        }

        @Override
        public ObservedSearchesResponse[] newArray(int size) {
            return new ObservedSearchesResponse[size];
        }
    };
}
