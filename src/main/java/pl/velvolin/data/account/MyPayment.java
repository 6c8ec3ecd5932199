/*
 * Holds one payment record read from JSON: an id, a raw date and a human-readable date, a name, a
 * price, and a nested AdPayment with an id, URL and title. Both classes ignore unknown JSON keys
 * and can be written to and rebuilt from a Parcel. MyPayment writes its nested ad with
 * writeParcelable, so the AdPayment Parcel code runs inside the outer one and its three strings
 * must stay in matching order.
 */
package pl.velvolin.data.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MyPayment implements Parcelable {

    @JsonProperty("id")
    public String id;
    @JsonProperty("date")
    public String date;
    @JsonProperty("date_human")
    public String humanDate;
    @JsonProperty("name")
    public String name;
    @JsonProperty("price")
    public String price;
    @JsonProperty("ad")
    public AdPayment ad;

    public static final Parcelable.Creator<MyPayment> CREATOR = new Parcelable.Creator<MyPayment>() {
        public MyPayment createFromParcel(Parcel source) {
            return new MyPayment(source);
        }

        @Override
        public MyPayment[] newArray(int size) {
            return new MyPayment[size];
        }
    };

    /**
     * Empty constructor used by Jackson before it sets the annotated fields.
     */
    public MyPayment() {
    }

    private MyPayment(Parcel in) {
        id = in.readString();
        date = in.readString();
        humanDate = in.readString();
        name = in.readString();
        price = in.readString();
        // AdPayment's class loader lets readParcelable find AdPayment.CREATOR; this pairs with the
        // writeParcelable call that writes ad last.
        ad = in.readParcelable(AdPayment.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(date);
        dest.writeString(humanDate);
        dest.writeString(name);
        dest.writeString(price);
        dest.writeParcelable(ad, 0);
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class AdPayment implements Parcelable {
        @JsonProperty("id")
        public String adId;
        /**
         * Bound to the JSON key dataUrl, not url.
         */
        @JsonProperty("dataUrl")
        public String url;
        @JsonProperty("title")
        public String title;

        public static final Parcelable.Creator<AdPayment> CREATOR = new Parcelable.Creator<AdPayment>() {
            public AdPayment createFromParcel(Parcel source) {
                return new AdPayment(source);
            }

            @Override
            public AdPayment[] newArray(int size) {
                return new AdPayment[size];
            }
        };

        public AdPayment() {
        }

        /**
         * Reads adId, url and title in the order writeToParcel writes them.
         */
        private AdPayment(Parcel in) {
            adId = in.readString();
            url = in.readString();
            title = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(adId);
            dest.writeString(url);
            dest.writeString(title);
        }
    }
}
