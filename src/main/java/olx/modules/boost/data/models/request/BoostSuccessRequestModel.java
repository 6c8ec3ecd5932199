/*
 * Request model for confirming a boost purchase, holding the package name, product id, purchase
 * token and session id that OpenApiSuccessDataStore sends to the service. It is parcelable, with
 * the four strings kept in a fixed order.
 */
package olx.modules.boost.data.models.request;

import android.os.Parcel;
import android.os.Parcelable;

import javax.inject.Inject;

import olx.data.responses.RequestModel;

public class BoostSuccessRequestModel extends RequestModel implements Parcelable {

    public String packageName;
    public String productId;
    public String purchaseToken;
    public String sessionId;

    @Inject
    public BoostSuccessRequestModel() { }

    /**
     * Reads productId first, not packageName, because writeToParcel writes productId first. Only
     * the write order matters here; the order in which the fields are declared does not.
     */
    public BoostSuccessRequestModel(Parcel in) {
        productId = in.readString();
        packageName = in.readString();
        purchaseToken = in.readString();
        sessionId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeString(packageName);
        dest.writeString(purchaseToken);
        dest.writeString(sessionId);
    }


    @Override
    public int describeContents() {
        return 0;
    }
    public static final Parcelable.Creator<BoostSuccessRequestModel> CREATOR = new Parcelable.Creator<BoostSuccessRequestModel>() {
        @Override
        public BoostSuccessRequestModel createFromParcel(Parcel in) {
            return new BoostSuccessRequestModel(in);
        }

        @Override
        public BoostSuccessRequestModel[] newArray(int size) {
            return new BoostSuccessRequestModel[size];
        }
    };
}
