/*
 * Extends the shared registration request with a name field and keeps it parcelable, so it can
 * travel in intents and bundles.
 */
package ph.norravia.modules.registration.data.models.request;

import android.os.Parcel;
import android.os.Parcelable;

import olx.modules.registration.data.models.request.RegistrationRequestModel;

public class OLXAppRegistrationRequestModel extends RegistrationRequestModel implements Parcelable {

    public String name;

    public OLXAppRegistrationRequestModel() {
    }

    protected OLXAppRegistrationRequestModel(Parcel in) {
        // The parent's fields are read first and name last, mirroring writeToParcel; the two
        // orders must match or values come back in the wrong fields.
        super(in);
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances and arrays from a parcel.
     */
    public static final Creator<OLXAppRegistrationRequestModel> CREATOR = new Creator<OLXAppRegistrationRequestModel>() {
        @Override
        public OLXAppRegistrationRequestModel createFromParcel(Parcel in) {
            return new OLXAppRegistrationRequestModel(in);
        }

        @Override
        public OLXAppRegistrationRequestModel[] newArray(int size) {
            return new OLXAppRegistrationRequestModel[size];
        }
    };
}
