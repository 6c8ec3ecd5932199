/*
 * Pairs an Ad with an AdItemMessage from JSON and parcels both as nested Parcelables, read back in
 * the order written; each nested object is rebuilt through its own CREATOR.
 */
package pl.velvolin.data.ad;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AdItem implements Parcelable {

    @JsonProperty("ad")
    public Ad ad;
    @JsonProperty("message")
    public AdItemMessage message;

    public AdItem() {
    }

    private AdItem (Parcel in) {
        ad = in.readParcelable(Ad.class.getClassLoader());
        message = in.readParcelable(AdItemMessage.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passes flags of 0 to both nested writes, whatever flags this call received.
        dest.writeParcelable(ad, 0);
        dest.writeParcelable(message, 0);
    }

    public static final Creator<AdItem> CREATOR = new Creator<AdItem>() {
        @Override
        public AdItem createFromParcel(Parcel in) {
            return new AdItem(in);
        }

        @Override
        public AdItem[] newArray(int size) {
            return new AdItem[size];
        }
    };
}
