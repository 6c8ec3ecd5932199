/*
 * Carries a title and a category id for a price suggestion request, and implements Parcelable so
 * it can travel inside an Intent or Bundle. writeToParcel writes title then categoryId, and the
 * Parcel constructor reads them back in that same order.
 */
package ph.norravia.modules.postad.data.models.request;

import android.os.Parcel;
import android.os.Parcelable;

import olx.data.responses.RequestModel;

public class PriceSuggestionRequest extends RequestModel implements Parcelable {
    public String title;
    public String categoryId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If title is written before categoryId here but read in a different order, the two values
        // swap silently, since both are strings.
        dest.writeString(this.title);
        dest.writeString(this.categoryId);
    }

    /**
     * The no-argument constructor leaves both fields null.
     */
    public PriceSuggestionRequest() {
    }

    protected PriceSuggestionRequest(Parcel in) {
        this.title = in.readString();
        this.categoryId = in.readString();
    }

    /**
     * Android uses this Creator to rebuild the object from a Parcel.
     */
    public static final Creator<PriceSuggestionRequest> CREATOR = new Creator<PriceSuggestionRequest>() {
        @Override
        public PriceSuggestionRequest createFromParcel(Parcel source) {
            return new PriceSuggestionRequest(source);
        }

        @Override
        public PriceSuggestionRequest[] newArray(int size) {
            return new PriceSuggestionRequest[size];
        }
    };
}
