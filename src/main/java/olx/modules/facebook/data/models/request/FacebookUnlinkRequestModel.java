/*
 * Holds the access token, user id and facebook token for an unlink request and makes them
 * Parcelable; the unlink data store reads userId and facebookToken from it.
 */
package olx.modules.facebook.data.models.request;

import android.os.Parcel;
import android.os.Parcelable;

import javax.inject.Inject;

import olx.data.responses.RequestModel;

public class FacebookUnlinkRequestModel extends RequestModel implements Parcelable {

    public String accessToken;

    public String userId;

    public String facebookToken;

    @Inject
    public FacebookUnlinkRequestModel() {
    }

    /**
     * Read order must match the write order in writeToParcel: access token, user id, facebook
     * token.
     */
    protected FacebookUnlinkRequestModel(Parcel in) {
        accessToken = in.readString();
        userId = in.readString();
        facebookToken = in.readString();
    }

    /**
     * Used by Android to rebuild instances from a Parcel and to create typed arrays of them.
     */
    public static final Creator<FacebookUnlinkRequestModel> CREATOR = new Creator<FacebookUnlinkRequestModel>() {
        @Override
        public FacebookUnlinkRequestModel createFromParcel(Parcel in) {
            return new FacebookUnlinkRequestModel(in);
        }

        @Override
        public FacebookUnlinkRequestModel[] newArray(int size) {
            return new FacebookUnlinkRequestModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accessToken);
        dest.writeString(userId);
        dest.writeString(facebookToken);
    }

}
