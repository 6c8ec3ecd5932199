/*
 * Request model holding the ad id for a boost package call, made parcelable so it can travel
 * through an Android Parcel. Only adId is written and read back; the REQUEST_TYPE enum is not
 * stored in the parcel.
 */
package olx.modules.boost.data.models.request;

import android.os.Parcel;
import android.os.Parcelable;

import javax.inject.Inject;

import olx.data.responses.RequestModel;

public class BoostPackageRequestModel extends RequestModel implements Parcelable {

    public enum REQUEST_TYPE {
        basic,
        full
    }

    public String adId;

    @Inject
    public BoostPackageRequestModel() {
    }

    /**
     * Reads back the single string written by writeToParcel, so both methods must change together.
     */
    protected BoostPackageRequestModel(Parcel in) {
        adId = in.readString();
    }

    public static final Creator<BoostPackageRequestModel> CREATOR = new Creator<BoostPackageRequestModel>() {
        @Override
        public BoostPackageRequestModel createFromParcel(Parcel in) {
            return new BoostPackageRequestModel(in);
        }

        @Override
        public BoostPackageRequestModel[] newArray(int size) {
            return new BoostPackageRequestModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(adId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
