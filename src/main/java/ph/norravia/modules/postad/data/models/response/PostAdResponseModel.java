/*
 * Carries the result of posting an ad: ids, edit, view and payment links, login and new-user
 * flags, a remaining_paid count and two text fields. It is Parcelable. writeToParcel writes the
 * strings, flags and int first and the three Uri links last, and the Parcel constructor reads them
 * back in exactly that order, so the two must change together.
 */
package ph.norravia.modules.postad.data.models.response;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import olx.data.responses.Model;

public class PostAdResponseModel extends Model implements Parcelable {
    public String adId;
    public Uri editAdUrl;
    public Uri viewAdUrl;
    public String categoryId;
    public boolean isLogged;
    public boolean isNewUser;
    public Uri paymentUrl;
    public int remaining_paid;
    public String dataUrl;
    public String statusDetails;

    /**
     * Returns true only when paymentUrl is non-null. An empty but non-null Uri still counts as a
     * link.
     */
    public boolean hasPaymentLink() {
        return paymentUrl != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.adId);
        dest.writeString(this.categoryId);
        // Each boolean becomes one byte, 1 for true and 0 for false. The reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isLogged ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNewUser ? (byte) 1 : (byte) 0);
        // remaining_paid sits between the flags and dataUrl, and the reader must take it as an int
        // at the same point.
        dest.writeInt(this.remaining_paid);
        dest.writeString(this.dataUrl);
        dest.writeString(this.statusDetails);
        // The links are written last, in the order view, edit, payment. This differs from the
        // declaration order, where edit comes before view, and the reader follows the write order.
        dest.writeParcelable(this.viewAdUrl, flags);
        dest.writeParcelable(this.editAdUrl, flags);
        dest.writeParcelable(this.paymentUrl, flags);
    }

    public PostAdResponseModel() {
    }

    protected PostAdResponseModel(Parcel in) {
        this.adId = in.readString();
        this.categoryId = in.readString();
        this.isLogged = in.readByte() != 0;
        this.isNewUser = in.readByte() != 0;
        this.remaining_paid = in.readInt();
        this.dataUrl = in.readString();
        this.statusDetails = in.readString();
        // Uri's class loader is passed so readParcelable can resolve the class. A link written as
        // null comes back null, and hasPaymentLink then returns false.
        this.viewAdUrl = in.readParcelable(Uri.class.getClassLoader());
        this.editAdUrl = in.readParcelable(Uri.class.getClassLoader());
        this.paymentUrl = in.readParcelable(Uri.class.getClassLoader());
    }

    public static final Creator<PostAdResponseModel> CREATOR = new Creator<PostAdResponseModel>() {
        @Override
        public PostAdResponseModel createFromParcel(Parcel source) {
            return new PostAdResponseModel(source);
        }

        @Override
        public PostAdResponseModel[] newArray(int size) {
            return new PostAdResponseModel[size];
        }
    };
}
