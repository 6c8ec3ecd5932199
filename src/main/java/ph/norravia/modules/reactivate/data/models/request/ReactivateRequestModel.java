/*
 * Holds the ad id and user id for a reactivate call as a Parcelable. writeToParcel writes adId and
 * then userId, and the Parcel constructor that CREATOR calls reads them back in that same order.
 */
package ph.norravia.modules.reactivate.data.models.request;

import android.os.Parcel;
import android.os.Parcelable;

import javax.inject.Inject;

import olx.data.responses.RequestModel;

public class ReactivateRequestModel extends RequestModel implements Parcelable {
    public String adId;
    public String userId;

    @Inject
    protected ReactivateRequestModel() {
    }

    /**
     * Reads must follow the write order in writeToParcel. Both ids are strings, so swapping either
     * side would silently exchange them.
     */
    protected ReactivateRequestModel(Parcel in) {
        adId = in.readString();
        userId = in.readString();
    }

    public static final Creator<ReactivateRequestModel> CREATOR = new Creator<ReactivateRequestModel>() {
        @Override
        public ReactivateRequestModel createFromParcel(Parcel in) {
            return new ReactivateRequestModel(in);
        }

        @Override
        public ReactivateRequestModel[] newArray(int size) {
            return new ReactivateRequestModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(adId);
        dest.writeString(userId);
    }
}
