/*
 * Models one message in an ad conversation, with its attachments and optional buttons, as Jackson
 * reads it from JSON and as it moves between Android components as a Parcelable. Attachment is
 * Parcelable too, so the message writes its attachment list with writeTypedList and rebuilds it
 * through Attachment.CREATOR. Buttons travels only through JSON: writeToParcel leaves it out, so
 * an unparceled answer has buttons null.
 */
package pl.velvolin.data.net.responses.conversation;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AdConversationAnswer implements Parcelable {

    @JsonProperty("id") public String id;
    @JsonProperty("date_label") public String dateLabel;
    @JsonProperty("date") public String date;
    @JsonProperty("type") public String type;
    @JsonProperty("message") public String message;
    @JsonProperty("unread") public boolean unread;
    @JsonProperty("read_at") public String whenRead;
    @JsonProperty("read_at_label") public String whenReadLabel;
    @JsonProperty("buttons") public Buttons buttons;

    /**
     * Starts as an empty list, so a message whose JSON has no attachments key still has a non-null
     * list. It also gives the Parcel constructor a list for readTypedList to fill in place.
     */
    @JsonProperty("attachments")
    public List<Attachment> attachments = new ArrayList<Attachment>();

    public AdConversationAnswer() {
    }

    /**
     * Reads in exactly writeToParcel's order, including whenReadLabel before whenRead. Swapping
     * either side would put each value into the other field with no error. The unread byte counts
     * as true for any non-zero value.
     */
    private AdConversationAnswer(Parcel in) {
        id = in.readString();
        dateLabel = in.readString();
        date = in.readString();
        type = in.readString();
        message = in.readString();
        whenReadLabel = in.readString();
        whenRead = in.readString();
        unread = in.readByte() != 0;
        in.readTypedList(attachments, Attachment.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(dateLabel);
        dest.writeString(date);
        dest.writeString(type);
        dest.writeString(message);
        dest.writeString(whenReadLabel);
        dest.writeString(whenRead);
        dest.writeByte((byte) (unread ? 1 : 0));
        dest.writeTypedList(attachments);
    }

    public static final Creator<AdConversationAnswer> CREATOR = new Creator<AdConversationAnswer>() {
        @Override
        public AdConversationAnswer createFromParcel(Parcel in) {
            return new AdConversationAnswer(in);
        }

        @Override
        public AdConversationAnswer[] newArray(int size) {
            return new AdConversationAnswer[size];
        }
    };

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Attachment implements Parcelable {
        @JsonProperty("name") public String name;
        @JsonProperty("url") public String url;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
            dest.writeString(name);
        }

        public Attachment() {

        }

        /**
         * Reads url then name, mirroring writeToParcel. That is the reverse of the declaration
         * order, so these two methods must change together.
         */
        private Attachment(Parcel in) {
            url = in.readString();
            name = in.readString();
        }

        public static final Creator<Attachment> CREATOR = new Creator<Attachment>() {
            @Override
            public Attachment createFromParcel(Parcel in) {
                return new Attachment(in);
            }

            @Override
            public Attachment[] newArray(int size) {
                return new Attachment[size];
            }
        };

    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Buttons {
        @JsonProperty("edit_ad_url") public String editAdUrl;
        @JsonProperty("ad_url") public String viewAdUrl;
    }
}
