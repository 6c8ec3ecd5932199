/*
 * Holds one page of the user's messages, parsed from JSON and able to pass through an Android
 * Parcel. Only the message list is written to the parcel, so a copy made from a parcel keeps the
 * messages, while page, totalItems, totalPages and itemsOnPage are left at their defaults.
 */
package pl.velvolin.data.net.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import pl.velvolin.data.account.MyMessage;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MyMessagesResponse implements Parcelable {

    @JsonProperty("messages")
    public List<MyMessage> messages;
    @JsonProperty("page")
    public int page;
    @JsonProperty("total_items")
    public long totalItems;
    @JsonProperty("total_pages")
    public int totalPages;
    @JsonProperty("items_on_page")
    public int itemsOnPage;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(messages);
    }

    /**
     * Rebuilds instances through the private Parcel constructor.
     */
    public static final Parcelable.Creator<MyMessagesResponse> CREATOR = new Parcelable.Creator<MyMessagesResponse>() {
        @Override
        public MyMessagesResponse createFromParcel(Parcel parcel) {
            return new MyMessagesResponse(parcel);
        }

        @Override
        public MyMessagesResponse[] newArray(int i) {
            return new MyMessagesResponse[i];
        }
    };

    /**
     * Needed by Jackson, which creates the object before it fills the fields.
     */
    public MyMessagesResponse(){};

    private MyMessagesResponse(Parcel p_parcel)
    {
        // readTypedList fills an existing list, so a list must be in place before reading;
        // messages has no initializer, so a new list is created here.
        if (messages==null)
        {
            messages = new ArrayList<MyMessage>();
        }
        p_parcel.readTypedList(messages, MyMessage.CREATOR);
    }

}
