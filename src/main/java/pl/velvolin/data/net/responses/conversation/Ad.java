/*
 * Holds the ad a conversation is about. Jackson fills it from JSON through the public no-arg
 * constructor and the annotated fields, skipping unknown keys. It travels between Android
 * components as a Parcelable through writeToParcel, and CREATOR rebuilds it by calling the private
 * Parcel constructor, so both sides must keep the same field order.
 */
package pl.velvolin.data.net.responses.conversation;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Ad implements Parcelable {

    @JsonProperty("title") public String title = "";
    @JsonProperty("thumbnail") public String thumbnailUri = "";
    @JsonProperty("type") public String type = "";
    @JsonProperty("url") public String adUrl = "";
    @JsonProperty("id") public String id = "";
    @JsonProperty("is_available") public boolean isAvailable;
    @JsonProperty("phone") public String phone = "";
    @JsonProperty("is_cod_ad") public boolean isCod;
    @JsonProperty("is_owned") public boolean isOwned;
    @JsonProperty("category_l1_id") public String category_l1_id = "";
    @JsonProperty("category_id") public String category_id = "";

    public Ad() {
    }

    /**
     * Reads in writeToParcel's order: five strings, then one byte where any non-zero value means
     * true. phone, isCod, isOwned and the two category ids are not in the parcel, so after
     * unparceling they keep their declared defaults ("" or false).
     */
    private Ad(Parcel in) {
        title = in.readString();
        thumbnailUri = in.readString();
        type = in.readString();
        adUrl = in.readString();
        id = in.readString();
        isAvailable = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(thumbnailUri);
        dest.writeString(type);
        dest.writeString(adUrl);
        dest.writeString(id);
        dest.writeByte((byte) (isAvailable ? 1 : 0));
    }

    public static final Creator<Ad> CREATOR = new Creator<Ad>() {
        @Override
        public Ad createFromParcel(Parcel in) {
            return new Ad(in);
        }

        @Override
        public Ad[] newArray(int size) {
            return new Ad[size];
        }
    };
}
