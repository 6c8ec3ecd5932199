/*
 * Holds the registration form fields and moves them between Android components as a Parcel. The
 * injector can create an empty instance through the @Inject constructor, after which callers set
 * the public fields.
 */
package olx.modules.registration.data.models.request;

import android.os.Parcel;
import android.os.Parcelable;

import javax.inject.Inject;

import olx.data.responses.RequestModel;

/**
 * Registration form values: the phone (or e-mail), both password fields and the rules flag.
 */
public class RegistrationRequestModel extends RequestModel implements Parcelable {

    public String phone;
    public String password;
    public String passwordConfirmation;
    public String rules;

    @Inject
    public RegistrationRequestModel() {
    }

    /**
     * Reads phone, password, passwordConfirmation and rules in exactly the order writeToParcel
     * writes them; swapping the order on either side would put one field's value in another.
     */
    protected RegistrationRequestModel(Parcel in) {
        this.phone = in.readString();
        this.password = in.readString();
        this.passwordConfirmation = in.readString();
        this.rules = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild the model from a parcel.
     */
    public static final Creator<RegistrationRequestModel> CREATOR = new Creator<RegistrationRequestModel>() {
        @Override
        public RegistrationRequestModel createFromParcel(Parcel in) {
            return new RegistrationRequestModel(in);
        }

        @Override
        public RegistrationRequestModel[] newArray(int size) {
            return new RegistrationRequestModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.phone);
        dest.writeString(this.password);
        dest.writeString(this.passwordConfirmation);
        dest.writeString(this.rules);
    }

    @Override
    public String toString() {
        // Includes only phone and rules; both password fields are left out.
        return "RegistrationRequestModel{" +
                "phone='" + phone + '\'' +
                ", rules='" + rules + '\'' +
                '}';
    }
}
