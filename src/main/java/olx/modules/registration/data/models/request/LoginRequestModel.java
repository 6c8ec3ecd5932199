/*
 * Carries the login identifier and the password between Android components as a Parcel. The
 * injector can create an empty instance through the @Inject constructor, and callers then fill in
 * the public fields.
 */
package olx.modules.registration.data.models.request;

import android.os.Parcel;
import android.os.Parcelable;

import javax.inject.Inject;

import olx.data.responses.RequestModel;

/**
 * Login values: the e-mail or phone and the password (after registration, the SMS code).
 */
public class LoginRequestModel extends RequestModel implements Parcelable {

    public String emailOrPhone;
    public String password;

    @Inject
    public LoginRequestModel() {
    }

    /**
     * Reads emailOrPhone, then password, the order writeToParcel writes them; a null that was
     * written comes back as null.
     */
    protected LoginRequestModel(Parcel in) {
        this.emailOrPhone = in.readString();
        this.password = in.readString();
    }

    public static final Creator<LoginRequestModel> CREATOR = new Creator<LoginRequestModel>() {
        @Override
        public LoginRequestModel createFromParcel(Parcel in) {
            return new LoginRequestModel(in);
        }

        @Override
        public LoginRequestModel[] newArray(int size) {
            return new LoginRequestModel[size];
        }
    };

    /**
     * 0 means the parceled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.emailOrPhone);
        dest.writeString(this.password);
    }

    @Override
    public String toString() {
        // Only emailOrPhone is included; the password is left out of the string.
        return "LoginRequestModel{" +
                "emailOrPhone='" + emailOrPhone + '\'' +
                '}';
    }
}
