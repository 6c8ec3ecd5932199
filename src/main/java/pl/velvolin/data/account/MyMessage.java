/*
 * Holds one message entry as Jackson reads it from JSON: ids, post dates and labels, sender and
 * receivers, topic and unread counts, ad title and thumbnail, attachment, star and inactive flags,
 * and online status. Unknown JSON keys are ignored, and the object can be written to a Parcel and
 * rebuilt in the same field order. isSenderAdmin derives its answer from the user field alone.
 */
package pl.velvolin.data.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MyMessage implements Parcelable {
    public static final Creator<MyMessage> CREATOR = new Creator<MyMessage>() {
        @Override
        public MyMessage createFromParcel(Parcel source) {
            return new MyMessage(source);
        }

        @Override
        public MyMessage[] newArray(int size) {
            return new MyMessage[size];
        }
    };
    @JsonProperty("id")
    public String id;
    @JsonProperty("last_post_date_label")
    public String lastPostDateLabel;
    @JsonProperty("last_post_date")
    public String lastPostDate;
    @JsonProperty("user")
    public String user;
    /**
     * The JSON key is spelled recievers while the field is receivers, so the annotation value has
     * to keep the server's spelling.
     */
    @JsonProperty("recievers")
    public String receivers;
    @JsonProperty("topics_count")
    public int topicsCount;
    @JsonProperty("unreaded_count")
    public int unreadedCount;
    @JsonProperty("ad_title")
    public String adTitle;
    @JsonProperty("text")
    public String text;
    @JsonProperty("has_attachments")
    public boolean hasAttachments;
    @JsonProperty("star")
    public boolean hasStar;
    @JsonProperty("order_for_ad")
    public String orderForAd;
    @JsonProperty("ad_url_thumb")
    public String ad_thumbnail;
    @JsonProperty("type")
    public String type;
    /**
     * Defaults to false when the JSON has no such key; in the Parcel it is the last byte, after
     * online_label.
     */
    @JsonProperty("ad_inactive")
    public boolean inactive = false;
    @JsonProperty("user_online_status")
    public int online_status;
    @JsonProperty("user_online_message")
    public String online_label;

    public MyMessage() {

    }

    /**
     * Reads in writeToParcel order; inactive comes last here although it is declared before
     * online_status.
     */
    private MyMessage(Parcel in) {
        id = in.readString();
        lastPostDateLabel = in.readString();
        lastPostDate = in.readString();
        user = in.readString();
        receivers = in.readString();
        topicsCount = in.readInt();
        unreadedCount = in.readInt();
        adTitle = in.readString();
        text = in.readString();
        hasAttachments = in.readByte() != 0;
        hasStar = in.readByte() != 0;
        orderForAd = in.readString();
        ad_thumbnail = in.readString();
        type = in.readString();
        online_status = in.readInt();
        online_label = in.readString();
        inactive = in.readByte() != 0;
    }

    /**
     * A null user or "" gives true, while any non-empty user such as "x" gives false.
     */
    public boolean isSenderAdmin() {
        return user == null || user.length() == 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(lastPostDateLabel);
        dest.writeString(lastPostDate);
        dest.writeString(user);
        dest.writeString(receivers);
        dest.writeInt(topicsCount);
        dest.writeInt(unreadedCount);
        dest.writeString(adTitle);
        dest.writeString(text);
        // Booleans go out as a 1 or 0 byte and come back as true for any non-zero byte.
        dest.writeByte((byte) (hasAttachments ? 1 : 0));
        dest.writeByte((byte) (hasStar ? 1 : 0));
        dest.writeString(orderForAd);
        dest.writeString(ad_thumbnail);
        dest.writeString(type);
        dest.writeInt(online_status);
        dest.writeString(online_label);
        dest.writeByte((byte) (inactive ? 1 : 0));
    }

}
