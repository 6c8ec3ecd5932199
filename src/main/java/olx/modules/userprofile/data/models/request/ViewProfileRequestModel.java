/*
 * Carries one userId string for a profile request. The object is either built by injection, with
 * userId left null until a caller sets it, or rebuilt from a Parcel. writeToParcel and the Parcel
 * constructor move that single string.
 */
package olx.modules.userprofile.data.models.request;

import android.os.Parcel;
import android.os.Parcelable;

import javax.inject.Inject;

import olx.data.responses.RequestModel;

public class ViewProfileRequestModel extends RequestModel implements Parcelable {

    @Inject
    public ViewProfileRequestModel() {
    }

    public String userId;

    public static final Creator<ViewProfileRequestModel> CREATOR = new Creator<ViewProfileRequestModel>() {
        @Override
        public ViewProfileRequestModel createFromParcel(Parcel in) {
            return new ViewProfileRequestModel(in);
        }

        @Override
        public ViewProfileRequestModel[] newArray(int size) {
            return new ViewProfileRequestModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString and readString carry a null userId through as null. Any new field must be
        // written here and read in the Parcel constructor in the same position.
        dest.writeString(this.userId);
    }

    protected ViewProfileRequestModel(Parcel in) {
        this.userId = in.readString();
    }

}
