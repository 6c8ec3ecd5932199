/*
 * Top-level model of one conversation, built from JSON, holding the form status, the ad, the other
 * user, ratings, form errors and the list of answers. The Parcelable path carries id, status, ad,
 * user and answers, each nested object going through its own CREATOR. Ratings and errors are not
 * written, so they come back null after unparceling.
 */
package pl.velvolin.data.net.responses.conversation;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MyConversationResponse implements Parcelable {

    @JsonProperty("id") public String id;
    @JsonProperty("form_status") public Status status;
    @JsonProperty("ad") public Ad adData = new Ad();
    @JsonProperty("user") public User user;
    @JsonProperty("ratings") public Ratings ratings;
    @JsonProperty("formErrors") public HashMap<String, String> errors;
    @JsonProperty("answers") public List<AdConversationAnswer> answers;

    /**
     * The user counts as the chatbot when its id equals the string "1". A null user gives false
     * rather than throwing.
     */
    public boolean isChatbot() {
        return user != null && "1".equals(user.id);
    }

    public boolean isAdmin() {
        return user != null && "0".equals(user.id);
    }

    public MyConversationResponse() {
    }

    /**
     * adData is replaced by whatever was parceled, so an ad written as null reads back as null
     * despite the field's default. answers gets a fresh list before readTypedList fills it.
     */
    private MyConversationResponse(Parcel in) {
        id = in.readString();
        status = in.readParcelable(Status.class.getClassLoader());
        adData = in.readParcelable(Ad.class.getClassLoader());
        user = in.readParcelable(User.class.getClassLoader());
        answers = new ArrayList<AdConversationAnswer>();
        in.readTypedList(answers, AdConversationAnswer.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeParcelable(status, 0);
        dest.writeParcelable(adData, 0);
        dest.writeParcelable(user, 0);
        dest.writeTypedList(answers);
    }

    public static final Creator<MyConversationResponse> CREATOR = new Creator<MyConversationResponse>() {
        @Override
        public MyConversationResponse createFromParcel(Parcel in) {
            return new MyConversationResponse(in);
        }

        @Override
        public MyConversationResponse[] newArray(int size) {
            return new MyConversationResponse[size];
        }
    };
}
