/*
 * Holds per-conversation flags (active, starred, archived, blocking, upload, ad inactivity) plus
 * an optional badge count, read from JSON. It is parceled as one byte per flag through
 * writeToParcel, and CREATOR rebuilds it from those bytes.
 */
package pl.velvolin.data.net.responses.conversation;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Status implements Parcelable {
    @JsonProperty("active") public boolean active;
    @JsonProperty("star") public boolean star;
    @JsonProperty("archived") public boolean archived;
    @JsonProperty("can_block") public boolean canBlock;
    @JsonProperty("is_blocked") public boolean blocked;
    /**
     * Boxed, so it stays null when the JSON has no badge key. It is not parceled and always reads
     * back null.
     */
    @JsonProperty("badge") public Integer badge;
    @JsonProperty("has_upload") public boolean hasUpload;
    @JsonProperty("ad_inactive") public boolean inactive;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes six bytes in a fixed order that the Parcel constructor reads back in the same
        // order. badge and inactive are not written, so after unparceling badge is null and
        // inactive is false. A new flag must be added at the same position on both sides.
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeByte((byte) (star ? 1 : 0));
        dest.writeByte((byte) (archived ? 1 : 0));
        dest.writeByte((byte) (canBlock ? 1 : 0));
        dest.writeByte((byte) (blocked ? 1 : 0));
        dest.writeByte((byte) (hasUpload ? 1 : 0));
    }

    public Status() {
    }

    private Status(Parcel in) {
        active = in.readByte() != 0;
        star = in.readByte() != 0;
        archived = in.readByte() != 0;
        canBlock = in.readByte() != 0;
        blocked = in.readByte() != 0;
        hasUpload = in.readByte() != 0;
    }

    public static final Creator<Status> CREATOR = new Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            return new Status(in);
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
}
