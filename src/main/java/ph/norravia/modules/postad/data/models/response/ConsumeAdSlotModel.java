/*
 * Holds the outcome of consuming an ad slot: an int code, a message, and edit and view links as
 * Uri objects, and can be passed between Android components. STATUS_ERROR and STATUS_OK define 0
 * and 1 as code values. The write and read order is code, message, editLink, viewLink.
 */
package ph.norravia.modules.postad.data.models.response;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import olx.data.responses.Model;

public class ConsumeAdSlotModel extends Model implements Parcelable {
    public static final int STATUS_ERROR = 0;
    public static final int STATUS_OK = 1;

    /**
     * The default is 0, which equals STATUS_ERROR until a value is set.
     */
    public int code;
    public String message;
    public Uri editLink;
    public Uri viewLink;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.message);
        // Uri is itself Parcelable, so writeParcelable stores its class name along with it. A null
        // link is written as null.
        dest.writeParcelable(this.editLink, flags);
        dest.writeParcelable(this.viewLink, flags);
    }

    public ConsumeAdSlotModel() {
    }

    protected ConsumeAdSlotModel(Parcel in) {
        this.code = in.readInt();
        this.message = in.readString();
        // Passing the Uri class loader lets readParcelable resolve the class. A link written as
        // null comes back null. editLink must be read before viewLink to match the write order.
        this.editLink = in.readParcelable(Uri.class.getClassLoader());
        this.viewLink = in.readParcelable(Uri.class.getClassLoader());
    }

    public static final Creator<ConsumeAdSlotModel> CREATOR = new Creator<ConsumeAdSlotModel>() {
        @Override
        public ConsumeAdSlotModel createFromParcel(Parcel source) {
            return new ConsumeAdSlotModel(source);
        }

        @Override
        public ConsumeAdSlotModel[] newArray(int size) {
            return new ConsumeAdSlotModel[size];
        }
    };
}
