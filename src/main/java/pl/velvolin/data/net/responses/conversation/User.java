/*
 * Holds a conversation participant that Jackson reads and that is carried between Android
 * components as a Parcelable; the parcel constructor reads id, numericUserId, label and
 * online_status in the same order that writeToParcel writes them.
 */
package pl.velvolin.data.net.responses.conversation;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The other side of a conversation. Id "1" is the chatbot, "0" the site's staff.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class User implements Parcelable {

    @JsonProperty("id")
    public String id;

    @JsonProperty("numeric_user_id")
    public String numericUserId;

    @JsonProperty("label")
    public String label;

    /**
     * Above 0 while the user is online.
     */
    @JsonProperty("online_status")
    public int online_status;

    /**
     * No-arg constructor for Jackson, which then sets the public fields.
     */
    public User() {
    }

    protected User(Parcel in) {
        id = in.readString();
        numericUserId = in.readString();
        label = in.readString();
        // The read order must match writeToParcel exactly; the first three are all strings, so
        // swapping two of them would put one value into the wrong field without any error.
        online_status = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(numericUserId);
        dest.writeString(label);
        // online_status is a primitive int, so a missing JSON key leaves 0, which does not count
        // as online.
        dest.writeInt(online_status);
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
