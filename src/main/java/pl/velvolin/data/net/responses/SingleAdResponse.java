/*
 * Wraps a single Ad from a JSON reply and passes it through a Parcel as one nested parcelable.
 */
package pl.velvolin.data.net.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import pl.velvolin.data.ad.Ad;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SingleAdResponse implements Parcelable {

    @JsonProperty("ad")
    public Ad ad;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The ad is written with flags 0; a null ad is written as null and read back as null.
        parcel.writeParcelable(ad, 0);
    }

    public static final Parcelable.Creator<SingleAdResponse> CREATOR = new Parcelable.Creator<SingleAdResponse>() {
        @Override
        public SingleAdResponse createFromParcel(Parcel parcel) {
            return new SingleAdResponse(parcel);
        }

        @Override
        public SingleAdResponse[] newArray(int i) {
            return new SingleAdResponse[i];
        }
    };

    /**
     * Needed by Jackson to create the object before it sets the ad.
     */
    public SingleAdResponse(){

    }

    private SingleAdResponse(Parcel parcel) {
        // Ad's class loader is used to find Ad's CREATOR during the read.
        ad = parcel.readParcelable(Ad.class.getClassLoader());
    }
}
