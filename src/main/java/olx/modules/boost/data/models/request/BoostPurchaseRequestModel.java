/*
 * Request model carrying the fields of a boost purchase call, from product code and provider
 * through the ad and category ids to the i2Token; OpenApiBoostPurchaseDataStore passes them into
 * the service call. It is parcelable, writing its seven strings in one fixed order.
 */
package olx.modules.boost.data.models.request;

import android.os.Parcel;
import android.os.Parcelable;

import javax.inject.Inject;

import olx.data.responses.RequestModel;

public class BoostPurchaseRequestModel extends RequestModel implements Parcelable {

    public String code;
    public String provider;
    public String amount;
    public String adId;
    public String categoryId;
    /**
     * This field is carried through parceling, but the purchase data store does not send it.
     */
    public String data;
    public String i2Token;

    @Inject
    public BoostPurchaseRequestModel() { }

    /**
     * Reads must follow the writeToParcel order exactly, because Parcel strings are positional.
     * Swapping the code and provider reads, for example, would silently give each field the
     * other's value.
     */
    protected BoostPurchaseRequestModel(Parcel in) {
        code = in.readString();
        provider = in.readString();
        amount = in.readString();
        adId = in.readString();
        categoryId = in.readString();
        data = in.readString();
        i2Token = in.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(provider);
        dest.writeString(amount);
        dest.writeString(adId);
        dest.writeString(categoryId);
        dest.writeString(data);
        dest.writeString(i2Token);
    }

    public static final Parcelable.Creator<BoostPurchaseRequestModel> CREATOR = new Parcelable.Creator<BoostPurchaseRequestModel>() {
        @Override
        public BoostPurchaseRequestModel createFromParcel(Parcel in) {
            return new BoostPurchaseRequestModel(in);
        }

        @Override
        public BoostPurchaseRequestModel[] newArray(int size) {
            return new BoostPurchaseRequestModel[size];
        }
    };

}
