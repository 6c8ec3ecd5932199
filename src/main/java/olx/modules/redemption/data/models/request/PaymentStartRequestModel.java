/*
 * Describes a request to start a payment for an advert: the paying provider, an action code, the
 * advert id, an amount and a free-form data string. PROVIDER_PLAYSTORE and PROVIDER_ACCOUNT are
 * the provider values defined here, and code starts as "refresh". All five fields travel through a
 * Parcel as strings in one fixed order.
 */
package olx.modules.redemption.data.models.request;

import android.os.Parcel;
import android.os.Parcelable;

import javax.inject.Inject;

import olx.data.responses.RequestModel;

public class PaymentStartRequestModel extends RequestModel implements Parcelable {

    public static final String CODE_REFRESH = "refresh";
    public static final String PROVIDER_PLAYSTORE = "playstore";
    public static final String PROVIDER_ACCOUNT = "account";

    /**
     * The constructor does not set this, so it stays null until a caller assigns one of the
     * provider constants or another value.
     */
    public String provider;
    public String code;
    public String adId;
    /**
     * The amount is kept as text, not as a number.
     */
    public String amount;
    public String data;

    @Inject
    public PaymentStartRequestModel() {
        this.code = CODE_REFRESH;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order (provider, code, adId, amount, data) must match the Parcel constructor, or
        // the fields shift into each other on restore.
        dest.writeString(this.provider);
        dest.writeString(this.code);
        dest.writeString(this.adId);
        dest.writeString(this.amount);
        dest.writeString(this.data);
    }

    public static final Creator<PaymentStartRequestModel> CREATOR = new Creator<PaymentStartRequestModel>() {
        @Override
        public PaymentStartRequestModel createFromParcel(Parcel source) {
            return new PaymentStartRequestModel(source);
        }

        @Override
        public PaymentStartRequestModel[] newArray(int size) {
            return new PaymentStartRequestModel[size];
        }
    };

    protected PaymentStartRequestModel(Parcel in) {
        this.provider = in.readString();
        this.code = in.readString();
        this.adId = in.readString();
        this.amount = in.readString();
        this.data = in.readString();
    }
}
