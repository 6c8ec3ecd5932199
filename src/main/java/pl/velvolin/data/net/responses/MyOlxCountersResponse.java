/*
 * Holds the account summary counters and user details taken from the startup JSON, and copies them
 * through an Android Parcel. writeToParcel and the Parcel constructor handle the fields in the
 * same fixed order: nine ints, five strings, one int and one string list. Any field that is added
 * must go in the same place on both sides, because a Parcel is read in the order it was written,
 * with no field names. Defaults on some fields cover keys that the reply omits.
 */
package pl.velvolin.data.net.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MyOlxCountersResponse implements Parcelable {

    @JsonProperty("waitingAds")
    public int waitingAdsNo = 0;

    @JsonProperty("jwt")
    public String chatToken = "";

    /**
     * An Integer that is unboxed by writeInt during parcelling, so it must not be null at that
     * point; it starts at 0.
     */
    @JsonProperty("marketplace_seller")
    public Integer isMarketplaceSeller = 0;


    /**
     * Starts as an empty list; the Parcel constructor depends on this list already being there.
     */
    @JsonProperty("marketplace_seller_categories")
    public List<String> marketplaceSellerCategories = new ArrayList<>();

    /**
     * Counters with no initializer are primitive ints, so they read as 0 when their key is absent.
     */
    @JsonProperty("activeAds")
    public int noOfActiveAds;
    @JsonProperty("moderatedAds")
    public int noOfModeratedAds;

    @JsonProperty("archiveAds")
    public int archiveAds;

    @JsonProperty("unreadedAnswers")
    public int noOfUnreadedAnswers;

    @JsonProperty("messagesOut")
    public int noOfMessagesOut;

    @JsonProperty("messagesIn")
    public int noOfMessagesIn;

    @JsonProperty("messagesArchive")
    public int noOfArchivedMessages;

    /**
     * Mapped from the key "_unconfirmedAds", which has a leading underscore.
     */
    @JsonProperty("_unconfirmedAds")
    public int unconfirmedAds;

    @JsonProperty("login")
    public String login;

    /**
     * The user id, kept as a string even though the field name says numeric.
     */
    @JsonProperty("user_id")
    public String numericUserId;

    @JsonProperty("default_person")
    public String name;

    @JsonProperty("fb_profile_photo")
    public String fb_profile_photo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.waitingAdsNo);
        dest.writeInt(this.noOfActiveAds);
        dest.writeInt(this.noOfModeratedAds);
        dest.writeInt(this.archiveAds);
        dest.writeInt(this.noOfUnreadedAnswers);
        dest.writeInt(this.noOfMessagesOut);
        dest.writeInt(this.noOfMessagesIn);
        dest.writeInt(this.noOfArchivedMessages);
        dest.writeInt(this.unconfirmedAds);
        // Strings go after all nine counter ints; writeString accepts null and readString returns
        // it as null.
        dest.writeString(this.login);
        dest.writeString(this.numericUserId);
        dest.writeString(this.name);
        dest.writeString(this.fb_profile_photo);
        dest.writeString(this.chatToken);
        // The marketplace flag is written after chatToken, so it is read in that same position
        // below.
        dest.writeInt(this.isMarketplaceSeller);
        dest.writeStringList(this.marketplaceSellerCategories);
    }

    public MyOlxCountersResponse() {
    }

    /**
     * Field initializers run before this body, so marketplaceSellerCategories is already an empty
     * list when readStringList fills it; if the list were null, the read would fail.
     */
    protected MyOlxCountersResponse(Parcel in) {
        this.waitingAdsNo = in.readInt();
        this.noOfActiveAds = in.readInt();
        this.noOfModeratedAds = in.readInt();
        this.archiveAds = in.readInt();
        this.noOfUnreadedAnswers = in.readInt();
        this.noOfMessagesOut = in.readInt();
        this.noOfMessagesIn = in.readInt();
        this.noOfArchivedMessages = in.readInt();
        this.unconfirmedAds = in.readInt();
        this.login = in.readString();
        this.numericUserId = in.readString();
        this.name = in.readString();
        this.fb_profile_photo = in.readString();
        this.chatToken = in.readString();
        this.isMarketplaceSeller = in.readInt();
        in.readStringList(this.marketplaceSellerCategories);
    }

    public static final Parcelable.Creator<MyOlxCountersResponse> CREATOR = new Parcelable.Creator<MyOlxCountersResponse>() {
        @Override
        public MyOlxCountersResponse createFromParcel(Parcel source) {
            return new MyOlxCountersResponse(source);
        }

        @Override
        public MyOlxCountersResponse[] newArray(int size) {
            return new MyOlxCountersResponse[size];
        }
    };
}
