/*
 * Holds the ids of the ads the user is observing, a login flag and count data, parsed from JSON
 * and able to pass through a Parcel. writeToParcel writes the id list, then the counts, then the
 * flag, and the Parcel constructor reads them back in that same order.
 */
package pl.velvolin.data.net.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ObservedAdsResponse extends BaseResponse implements Parcelable {
    /**
     * The ad ids are kept as strings.
     */
    @JsonProperty("ads")
    public List<String> observedAdsIds;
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
        // writeStringList is paired with createStringArrayList, which builds a new list on read.
        dest.writeStringList(this.observedAdsIds);
        dest.writeParcelable(this.countsData, 0);
        // A boolean goes into the parcel as one byte, 1 for true and 0 for false; on read, any
        // non-zero byte counts as true.
        dest.writeByte(this.isLogged ? (byte) 1 : (byte) 0);
    }

    public ObservedAdsResponse() {
    }

    protected ObservedAdsResponse(Parcel in) {
        this.observedAdsIds = in.createStringArrayList();
        // The counts object is read with ObservedAdsCounts' class loader so that its CREATOR can
        // be found.
        this.countsData = in.readParcelable(ObservedAdsCounts.class.getClassLoader());
        this.isLogged = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ObservedAdsResponse> CREATOR = new Parcelable.Creator<ObservedAdsResponse>() {
        @Override
        public ObservedAdsResponse createFromParcel(Parcel source) {
            return new ObservedAdsResponse(source);
        }

        @Override
        public ObservedAdsResponse[] newArray(int size) {
            return new ObservedAdsResponse[size];
        }
    };
}
