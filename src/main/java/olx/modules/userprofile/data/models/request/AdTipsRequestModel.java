/*
 * Holds an ad tips request that carries no data of its own. It can be built by injection or
 * rebuilt from a Parcel. writeToParcel writes nothing and the Parcel constructor reads nothing, so
 * the two match. Any field added later has to be written and read in the same order in both.
 */
package olx.modules.userprofile.data.models.request;

import android.os.Parcel;
import android.os.Parcelable;

import javax.inject.Inject;

import olx.data.responses.RequestModel;

public class AdTipsRequestModel extends RequestModel implements Parcelable {

    @Inject
    public AdTipsRequestModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected AdTipsRequestModel(Parcel in) {
    }

    /**
     * Used by Parcel to rebuild instances; returns a new model each time, since there is no state
     * to restore.
     */
    public static final Parcelable.Creator<AdTipsRequestModel> CREATOR = new Parcelable.Creator<AdTipsRequestModel>() {
        @Override
        public AdTipsRequestModel createFromParcel(Parcel source) {
            return new AdTipsRequestModel(source);
        }

        @Override
        public AdTipsRequestModel[] newArray(int size) {
            return new AdTipsRequestModel[size];
        }
    };
}
