/*
 * Carries a payment failure's title and description between Android components as a Parcelable.
 * writeToParcel writes the error first and the description second. The Parcel constructor reads
 * them back in that same order, and CREATOR calls it to rebuild the object.
 */
package pl.velvolin.data.payments;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Why a payment failed: an error title and its description.
 */
public class PaymentErrorResult implements Parcelable {

    protected String error;
    protected String errorDescription;

    public PaymentErrorResult(String error, String errorDescription) {
        this.error = error;
        this.errorDescription = errorDescription;
    }

    /**
     * Reads must follow the write order in writeToParcel; swapping them would swap the title and
     * the description.
     */
    protected PaymentErrorResult(Parcel in) {
        error = in.readString();
        errorDescription = in.readString();
    }

    public String getError() {
        return error;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(error);
        dest.writeString(errorDescription);
    }

    /**
     * Android finds this field by name when unparceling; newArray returns an array of null slots.
     */
    public static final Creator<PaymentErrorResult> CREATOR = new Creator<PaymentErrorResult>() {
        @Override
        public PaymentErrorResult createFromParcel(Parcel in) {
            return new PaymentErrorResult(in);
        }

        @Override
        public PaymentErrorResult[] newArray(int size) {
            return new PaymentErrorResult[size];
        }
    };
}
