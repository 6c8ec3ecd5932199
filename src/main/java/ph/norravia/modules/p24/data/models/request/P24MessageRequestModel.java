/*
 * Carries six string fields of an outgoing message request and implements Parcelable so they can
 * be passed between Android components. The Parcel constructor reads the fields in the same order
 * writeToParcel writes them, so a Parcel round trip rebuilds an equal object.
 */
package ph.norravia.modules.p24.data.models.request;

import android.os.Parcel;
import android.os.Parcelable;

import javax.inject.Inject;

import olx.data.responses.RequestModel;

public class P24MessageRequestModel extends RequestModel implements Parcelable {
    public String user_id;

    public String adid;

    public String txt;

    public String name;

    public String email;

    public String mobile;

    /**
     * This is the constructor the factory uses; every field is null until a caller assigns it.
     */
    @Inject
    protected P24MessageRequestModel() {
        //For Injection
    }

    /**
     * Parcels are positional, so this read order must match writeToParcel exactly; swapping two
     * lines on one side only would put, for example, the email into name.
     */
    protected P24MessageRequestModel(Parcel in) {
        this.user_id = in.readString();
        this.adid = in.readString();
        this.txt = in.readString();
        this.name = in.readString();
        this.email = in.readString();
        this.mobile = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.user_id);
        dest.writeString(this.adid);
        dest.writeString(this.txt);
        dest.writeString(this.name);
        dest.writeString(this.email);
        dest.writeString(this.mobile);
    }

    /**
     * Android looks up this static CREATOR to rebuild instances, and it delegates to the Parcel
     * constructor above.
     */
    public static final Creator<P24MessageRequestModel> CREATOR = new Creator<P24MessageRequestModel>() {
        @Override
        public P24MessageRequestModel createFromParcel(Parcel source) {
            return new P24MessageRequestModel(source);
        }

        @Override
        public P24MessageRequestModel[] newArray(int size) {
            return new P24MessageRequestModel[size];
        }
    };
}
