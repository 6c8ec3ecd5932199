/*
 * Holds the request for a VAS check on one advert: a code, which defaults to "refresh", and the
 * advert id. As a Parcelable, it writes and reads its two fields in the same order, code then
 * adId.
 */
package olx.modules.redemption.data.models.request;

import android.os.Parcel;
import android.os.Parcelable;

import javax.inject.Inject;

import olx.data.responses.RequestModel;

public class CheckVasRequestModel extends RequestModel implements Parcelable {

    public static final String CODE_REFRESH = "refresh";

    public String code;
    public String adId;

    /**
     * The default code applies only to injected or directly constructed instances. The Parcel
     * constructor replaces it with whatever string was written, including null.
     */
    @Inject
    public CheckVasRequestModel() {
        this.code = CODE_REFRESH;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order, code then adId, must match the Parcel constructor.
        dest.writeString(this.code);
        dest.writeString(this.adId);
    }

    public static final Creator<CheckVasRequestModel> CREATOR = new Creator<CheckVasRequestModel>() {
        @Override
        public CheckVasRequestModel createFromParcel(Parcel source) {
            return new CheckVasRequestModel(source);
        }

        @Override
        public CheckVasRequestModel[] newArray(int size) {
            return new CheckVasRequestModel[size];
        }
    };

    protected CheckVasRequestModel(Parcel in) {
        this.code = in.readString();
        this.adId = in.readString();
    }
}
