/*
 * Holds city_id, categoryId, jwt and i2token for a reused-categories request, and can be parcelled
 * between Android components. Dagger creates blank instances through the @Inject constructor and
 * ReusedCategoriesRequest_Factory. The four strings round-trip through a Parcel via writeToParcel
 * and the protected Parcel constructor, which must agree on field order.
 */
package ph.norravia.modules.postad.data.models.request;

import android.os.Parcel;
import android.os.Parcelable;

import javax.inject.Inject;

import olx.data.responses.RequestModel;

public class ReusedCategoriesRequest extends RequestModel implements Parcelable {
    public String city_id;
    public String categoryId;
    public String jwt;
    public String i2token;


    /**
     * All four fields start null until they are set.
     */
    @Inject
    public ReusedCategoriesRequest() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as city_id, categoryId, jwt, i2token. The Parcel constructor reads them back in that
        // exact order, so change both together.
        dest.writeString(this.city_id);
        dest.writeString(this.categoryId);
        dest.writeString(this.jwt);
        dest.writeString(this.i2token);
    }

    /**
     * readString returns null wherever a null was written, so unset fields stay null after a round
     * trip.
     */
    protected ReusedCategoriesRequest(Parcel in) {
        this.city_id = in.readString();
        this.categoryId = in.readString();
        this.jwt = in.readString();
        this.i2token = in.readString();
    }

    /**
     * Android finds this public static CREATOR by name when unparcelling. newArray only allocates,
     * leaving each slot null.
     */
    public static final Creator<ReusedCategoriesRequest> CREATOR = new Creator<ReusedCategoriesRequest>() {
        @Override
        public ReusedCategoriesRequest createFromParcel(Parcel source) {
            return new ReusedCategoriesRequest(source);
        }

        @Override
        public ReusedCategoriesRequest[] newArray(int size) {
            return new ReusedCategoriesRequest[size];
        }
    };
}
