/*
 * Holds a message's text, link and status from JSON and carries them through a Parcel as three
 * strings in a fixed order.
 */
package pl.velvolin.data.ad;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AdItemMessage implements Parcelable {

    @JsonProperty("text")
    public String text;
    @JsonProperty("link")
    public String link;
    @JsonProperty("status")
    public String status;

    public AdItemMessage() {
    }

    /**
     * Text, link and status are parcelled. The read order must
     * match writeToParcel.
     */
    private AdItemMessage(Parcel in) {
        text = in.readString();
        link = in.readString();
        status = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string is kept: writeString records it, and readString returns null for it on the
        // other side.
        dest.writeString(text);
        dest.writeString(link);
        dest.writeString(status);
    }

    public static final Creator<AdItemMessage> CREATOR = new Creator<AdItemMessage>() {
        @Override
        public AdItemMessage createFromParcel(Parcel in) {
            return new AdItemMessage(in);
        }

        @Override
        public AdItemMessage[] newArray(int size) {
            return new AdItemMessage[size];
        }
    };
}
