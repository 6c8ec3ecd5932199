/*
 * Carries the access token, user id and facebook token for a link request, and lets Android pass
 * it between components as a Parcelable.
 */
package olx.modules.facebook.data.models.request;

import android.os.Parcel;
import android.os.Parcelable;

import javax.inject.Inject;

import olx.data.responses.RequestModel;

public class FacebookLinkRequestModel extends RequestModel implements Parcelable {

    public String accessToken;

    public String userId;

    public String facebookToken;

    @Inject
    public FacebookLinkRequestModel() {
    }

    /**
     * Fields are read in the same order writeToParcel writes them; changing one order without the
     * other would put values into the wrong fields.
     */
    protected FacebookLinkRequestModel(Parcel in) {
        accessToken = in.readString();
        userId = in.readString();
        facebookToken = in.readString();
    }

    public static final Creator<FacebookLinkRequestModel> CREATOR = new Creator<FacebookLinkRequestModel>() {
        @Override
        public FacebookLinkRequestModel createFromParcel(Parcel in) {
            return new FacebookLinkRequestModel(in);
        }

        @Override
        public FacebookLinkRequestModel[] newArray(int size) {
            return new FacebookLinkRequestModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accessToken);
        dest.writeString(userId);
        dest.writeString(facebookToken);
    }
}
