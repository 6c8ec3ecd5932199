/*
 * Carries the outcome of a payment, its URL, a result and optional error data, as a Parcelable so
 * it can be put into a Parcel. writeToParcel and the private Parcel constructor must handle the
 * same three values in the same order: URL string, result ordinal or -1, then the error
 * parcelable.
 */
package pl.velvolin.data.payments;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentResult implements Parcelable
{
    /**
     * Written to the Parcel by ordinal, so reordering or inserting constants changes how already
     * written parcels read back.
     */
    public enum Result {
        Success, Fail, Canceled
    }

    protected String paymentUrl;
    protected Result result;
    protected PaymentErrorResult errorResultData;

    public PaymentResult(String paymentUrl, Result result) {
        this.paymentUrl = paymentUrl;
        this.result = result;
    }

    public PaymentResult(String paymentUrl, Result result, PaymentErrorResult errorResultData) {
        this(paymentUrl, result);
        this.errorResultData = errorResultData;
    }

    public String getPaymentUrl()
    {
        return paymentUrl;
    }

    public Result getResult()
    {
        return result;
    }

    public PaymentErrorResult getErrorResultData()
    {
        return errorResultData;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(paymentUrl);
        // -1 stands for a null result, since a null enum has no ordinal to write.
        dest.writeInt(result == null ? -1 : result.ordinal());
        dest.writeParcelable(errorResultData, 0);
    }

    public static final Creator<PaymentResult> CREATOR = new Creator<PaymentResult>()
    {
        @Override
        public PaymentResult createFromParcel(Parcel in)
        {
            return new PaymentResult(in);
        }

        @Override
        public PaymentResult[] newArray(int size)
        {
            return new PaymentResult[size];
        }
    };

    /**
     * Leaves all three fields null.
     */
    public PaymentResult() {

    }

    private PaymentResult(Parcel in)
    {
        this.paymentUrl = in.readString();
        int resultOrdinal = in.readInt();
        // Maps the -1 marker back to null; any other int is used as an index into the constants.
        this.result = resultOrdinal == -1 ? null : Result.values()[resultOrdinal];
        // Uses PaymentErrorResult's class loader so the nested parcelable can be recreated; a null
        // written for it reads back as null.
        this.errorResultData = in.readParcelable(PaymentErrorResult.class.getClassLoader());
    }
}
