/*
 * Holds a moderation reason made of a label and a description, which Jackson reads and which is
 * carried between Android components as a Parcelable.
 */
package pl.velvolin.data.net.responses.myaccount;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Why the site's moderators stopped an ad.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ModeratedReason implements Parcelable {

    @JsonProperty("label")
    public String label;

    @JsonProperty("description")
    public String description;

    /**
     * No-arg constructor for Jackson, which fills the public fields.
     */
    public ModeratedReason() {
    }

    protected ModeratedReason(Parcel in) {
        label = in.readString();
        // Reads label and then description, the order that writeToParcel writes them; changing
        // only one side would swap the two texts.
        description = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        // writeString accepts null, so a reason without a description comes back from the parcel
        // with a null description.
        dest.writeString(description);
    }

    public static final Creator<ModeratedReason> CREATOR = new Creator<ModeratedReason>() {
        @Override
        public ModeratedReason createFromParcel(Parcel in) {
            return new ModeratedReason(in);
        }

        @Override
        public ModeratedReason[] newArray(int size) {
            return new ModeratedReason[size];
        }
    };
}
