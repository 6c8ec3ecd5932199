/*
 * Describes a request for a user's ads as a filter map plus a sortBy string. The class also holds
 * two public string constants, "user_id" and "created_at", for callers to use. Parceling writes
 * the map first and then sortBy, and the Parcel constructor reads them back in that same order.
 */
package olx.modules.userprofile.data.models.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

import javax.inject.Inject;

import olx.data.responses.RequestModel;

public class ViewUserAdsRequestModel extends RequestModel implements Parcelable {

    @Inject
    public ViewUserAdsRequestModel() {
    }

    public static final String user_id_key = "user_id";
    public static final String sortValue = "created_at";

    /**
     * Starts as null on the injected instance, so callers must create the map before adding
     * entries.
     */
    public HashMap<String, Object> filterQuery ;
    public String sortBy;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(this.filterQuery);
        dest.writeString(this.sortBy);
    }

    protected ViewUserAdsRequestModel(Parcel in) {
        // readHashMap returns a raw HashMap, so this assignment is unchecked. String's class
        // loader is the one passed in to restore the values. A null map written by writeMap comes
        // back as null.
        this.filterQuery = in.readHashMap(String.class.getClassLoader());
        this.sortBy = in.readString();
    }

    public static final Parcelable.Creator<ViewUserAdsRequestModel> CREATOR = new Parcelable.Creator<ViewUserAdsRequestModel>() {
        @Override
        public ViewUserAdsRequestModel createFromParcel(Parcel source) {
            return new ViewUserAdsRequestModel(source);
        }

        @Override
        public ViewUserAdsRequestModel[] newArray(int size) {
            return new ViewUserAdsRequestModel[size];
        }
    };
}
