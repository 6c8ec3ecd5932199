/*
 * Holds a suggested price range as two ints, priceFrom and priceTo, and can be passed through a
 * Parcel. Both are written and read as plain ints in the same order.
 */
package ph.norravia.modules.postad.data.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import olx.data.responses.Model;

public class PriceSuggestionModel extends Model implements Parcelable{
    /**
     * Both bounds default to 0 when the model is built without values.
     */
    public int priceFrom;
    public int priceTo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // priceFrom goes first and the Parcel constructor reads it first. For example, a range of
        // 100 to 500 is written as 100, then 500. Swapping the order on only one side would
        // exchange the bounds.
        dest.writeInt(this.priceFrom);
        dest.writeInt(this.priceTo);
    }

    public PriceSuggestionModel() {
    }

    protected PriceSuggestionModel(Parcel in) {
        this.priceFrom = in.readInt();
        this.priceTo = in.readInt();
    }

    public static final Creator<PriceSuggestionModel> CREATOR = new Creator<PriceSuggestionModel>() {
        @Override
        public PriceSuggestionModel createFromParcel(Parcel source) {
            return new PriceSuggestionModel(source);
        }

        @Override
        public PriceSuggestionModel[] newArray(int size) {
            return new PriceSuggestionModel[size];
        }
    };
}
