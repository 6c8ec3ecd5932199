/*
 * Holds one account ad as Jackson reads it from JSON: answer and view counters, price and validity
 * dates, promotion data, moderation reason, status fields and a list of owner actions. Each
 * JsonProperty annotation binds a field to its JSON key. The object can be written to a Parcel and
 * rebuilt from one, and writeToParcel and the Parcel constructor must handle fields in one
 * identical order, which differs from declaration order. Status, moderation reason and actions are
 * private and reached only through getters.
 */
package pl.velvolin.data.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import pl.velvolin.data.net.responses.ActionDetails;
import pl.velvolin.data.net.responses.myaccount.ModeratedReason;

/**
 * Unmapped JSON keys are skipped instead of making Jackson fail the whole parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyAccountAd implements Parcelable {

    public static final Parcelable.Creator<MyAccountAd> CREATOR = new Parcelable.Creator<MyAccountAd>() {
        public MyAccountAd createFromParcel(Parcel source) {
            return new MyAccountAd(source);
        }

        @Override
        public MyAccountAd[] newArray(int size) {
            return new MyAccountAd[size];
        }
    };
    @JsonProperty("id")
    public String id;
    @JsonProperty("title")
    public String title;
    @JsonProperty("urgent")
    public boolean urgent = false;
    @JsonProperty("highlighted")
    public boolean highlighted = false;


    /**
     * Boxed Boolean defaulting to false; when written to a Parcel, a null is stored as false.
     */
    @JsonProperty("isP24")
    public Boolean isProperty24 = false;

    /**
     * An Integer rather than a boolean, holding whatever number the JSON gives; it defaults to 0
     * and travels through the Parcel as an int.
     */
    @JsonProperty("marketplace_ad")
    public Integer isMarketplace = 0;

    @JsonProperty("category_id")
    public String categoryId;
    @JsonProperty("answersTotal")
    public int totalAnswers;
    @JsonProperty("answersUnreaded")
    public int unreadedAnswers;
    @JsonProperty("views")
    public int views;
    @JsonProperty("phone_views")
    public int phoneViews;
    @JsonProperty("skype_views")
    public int skypeViews;
    @JsonProperty("communicator_views")
    public int communicatorViews;
    @JsonProperty("ad_observed")
    public int adObserved;

    @JsonProperty("photo")
    public String photoUri;
    @JsonProperty("price")
    public String price;
    @JsonProperty("valid_from")
    public String validFrom;
    @JsonProperty("valid_to")
    public String validTo;
    @JsonProperty("edit_url")
    public String editUrl;
    @JsonProperty("preview_url")
    public String previewUrl;
    @JsonProperty("promoted_to")
    public String promotedTo;
    @JsonProperty("is_ad_promoted")
    public boolean isPromoted;

    /**
     * Filled by Jackson from the ownerActions array; after a Parcel round trip it is always a new
     * ArrayList.
     */
    @JsonProperty("ownerActions")
    private List<ActionDetails> actionDetails;

    @JsonProperty("moderated_reason")
    private ModeratedReason moderationReason;
    @JsonProperty("status")
    private String status;
    @JsonProperty("status_label")
    private String statusLabel;
    @JsonProperty("status_type")
    private String statusType;

    @JsonProperty("new_post_date")
    public String newPostDate;
    @JsonProperty("new_expiry_date")
    public String newExpiryDate;
    @JsonProperty("expiry_remaining_in_seconds")
    public String expiryRemainingInSeconds;

    @JsonProperty("duration_pct")
    public int duration_pct;

    /**
     * No-argument constructor for Jackson, which creates the object empty and then sets the
     * annotated fields.
     */
    public MyAccountAd() {
    }

    /**
     * Mirrors writeToParcel step by step; urgent, highlighted, isMarketplace and isProperty24 come
     * after statusType here, not where they are declared, so new fields must be added to both
     * methods at the same spot.
     */
    private MyAccountAd(Parcel in) {
        id = in.readString();
        title = in.readString();
        categoryId = in.readString();
        totalAnswers = in.readInt();
        unreadedAnswers = in.readInt();
        views = in.readInt();
        phoneViews = in.readInt();
        skypeViews = in.readInt();
        communicatorViews = in.readInt();
        adObserved = in.readInt();
        photoUri = in.readString();
        price = in.readString();
        validFrom = in.readString();
        validTo = in.readString();
        editUrl = in.readString();
        previewUrl = in.readString();
        promotedTo = in.readString();
        isPromoted = in.readByte() != 0;
        // A fresh list is created first because readList adds elements into a supplied list
        // instead of returning one, so actionDetails is never null after unparceling.
        actionDetails = new ArrayList<>();
        in.readList(actionDetails, ActionDetails.class.getClassLoader());
        // ModeratedReason's class loader lets readParcelable locate that class's CREATOR; it pairs
        // with the writeParcelable call in writeToParcel.
        moderationReason = in.readParcelable(ModeratedReason.class.getClassLoader());
        status = in.readString();
        statusLabel = in.readString();
        statusType = in.readString();
        urgent = in.readByte() != 0;
        highlighted = in.readByte() != 0;
        isMarketplace = in.readInt();
        // One byte becomes the boxed value, so an isProperty24 that was null before writing
        // arrives here as false.
        isProperty24 = in.readByte() != 0;
        newPostDate = in.readString();
        newExpiryDate = in.readString();
        expiryRemainingInSeconds = in.readString();
        duration_pct = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(categoryId);
        dest.writeInt(totalAnswers);
        dest.writeInt(unreadedAnswers);
        dest.writeInt(views);
        dest.writeInt(phoneViews);
        dest.writeInt(skypeViews);
        dest.writeInt(communicatorViews);
        dest.writeInt(adObserved);
        dest.writeString(photoUri);
        dest.writeString(price);
        dest.writeString(validFrom);
        dest.writeString(validTo);
        dest.writeString(editUrl);
        dest.writeString(previewUrl);
        dest.writeString(promotedTo);
        // Booleans are cast to a 1 or 0 byte and read back with != 0.
        dest.writeByte((byte) (isPromoted ? 1 : 0));
        dest.writeList(actionDetails);
        dest.writeParcelable(moderationReason, 0);
        dest.writeString(status);
        dest.writeString(statusLabel);
        dest.writeString(statusType);
        dest.writeByte((byte) (urgent ? 1 : 0));
        dest.writeByte((byte) (highlighted ? 1 : 0));
        dest.writeInt(isMarketplace);
        // Boolean.TRUE.equals turns both false and null into 0, so writing never unboxes a null.
        dest.writeByte((byte) (Boolean.TRUE.equals(isProperty24) ? 1 : 0));
        dest.writeString(newPostDate);
        dest.writeString(newExpiryDate);
        dest.writeString(expiryRemainingInSeconds);
        dest.writeInt(duration_pct);
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public List<ActionDetails> getActionDetails() {
        return actionDetails;
    }

    public ModeratedReason getModerationReason() {
        return moderationReason;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusLabel() {
        return statusLabel;
    }

    public String getStatusType() {
        return statusType;
    }
}
