package ph.norravia.modules.postad.data.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import olx.data.responses.Model;

public class ReusedCategoriesModel extends Model implements Parcelable {

    /**
     * Only an OK status value is defined here. Nothing in this class compares against it.
     */
    public static final int STATUS_OK = 1;

    public Integer limit;
    public Integer used_slots;
    public String alog;

    public Integer remaining_free;
    public Integer remaining_paid;
    public Integer remaining;


    public ReusedCategoriesModel() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is limit, used_slots, remaining, remaining_free, remaining_paid, alog, which
        // differs from declaration order. The constructor below must read the same sequence.
        dest.writeInt(this.limit);
        dest.writeInt(this.used_slots);
        dest.writeInt(this.remaining);
        dest.writeInt(this.remaining_free);
        dest.writeInt(this.remaining_paid);
        dest.writeString(this.alog);
    }

    protected ReusedCategoriesModel(Parcel in) {
        // readInt returns a primitive that is then boxed, so every Integer field is non-null after
        // unparcelling.
        this.limit = in.readInt();
        this.used_slots = in.readInt();
        this.remaining = in.readInt();
        this.remaining_free = in.readInt();
        this.remaining_paid = in.readInt();
        this.alog = in.readString();
    }

    public static final Creator<ReusedCategoriesModel> CREATOR = new Creator<ReusedCategoriesModel>() {
        @Override
        public ReusedCategoriesModel createFromParcel(Parcel source) {
            return new ReusedCategoriesModel(source);
        }

        @Override
        public ReusedCategoriesModel[] newArray(int size) {
            return new ReusedCategoriesModel[size];
        }
    };
}
