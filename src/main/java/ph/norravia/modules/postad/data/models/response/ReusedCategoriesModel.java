/*
 * Holds slot counts and a text field from a reused-categories response: limit, used_slots and
 * three remaining counts as nullable Integers, plus alog. It is Parcelable. The five Integers are
 * written with writeValue and alog as a string. The Parcel constructor must read them in the same
 * order, which puts remaining before remaining_free and remaining_paid, unlike the field
 * declarations.
 */
package ph.norravia.modules.postad.data.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import olx.data.responses.Model;

public class ReusedCategoriesModel extends Model implements Parcelable {

    public static final int STATUS_OK = 1;

    /**
     * These are Integer rather than int, so a null value stays distinct from zero through
     * parcelling.
     */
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
        // writeValue stores a type tag before each value, so a null Integer is recorded as null
        // instead of failing on unboxing, as writeInt would.
        dest.writeValue(this.limit);
        dest.writeValue(this.used_slots);
        dest.writeValue(this.remaining);
        dest.writeValue(this.remaining_free);
        dest.writeValue(this.remaining_paid);
        // alog goes last as a plain string, after the five tagged values, and is read last as
        // well.
        dest.writeString(this.alog);
    }

    protected ReusedCategoriesModel(Parcel in) {
        // readValue returns null for a field written as null, so every Integer field keeps its
        // null state after unparcelling.
        this.limit = (Integer) in.readValue(Integer.class.getClassLoader());
        this.used_slots = (Integer) in.readValue(Integer.class.getClassLoader());
        this.remaining = (Integer) in.readValue(Integer.class.getClassLoader());
        this.remaining_free = (Integer) in.readValue(Integer.class.getClassLoader());
        this.remaining_paid = (Integer) in.readValue(Integer.class.getClassLoader());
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
