/*
 * Immutable code-and-type pair used as a map key for category parameters, with value equality and
 * Android parcel support. equals and hashCode both use the two fields, so equal pairs land in the
 * same hash bucket.
 */
package olx.modules.category.data.models.request;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

public class ParamCodeTypeRequestModel implements Parcelable {
    public final String code;
    public final String type;

    public ParamCodeTypeRequestModel(@NonNull String code, @NonNull String type) {
        this.code = code;
        this.type = type;
    }

    @Override
    public String toString() {
        return "ParamCodeTypeRequestModel{" +
                "code='" + code + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

    //region equals & hashCode
    @Override
    public boolean equals(Object o) {
        boolean result = false;

        if (o instanceof ParamCodeTypeRequestModel) {
            ParamCodeTypeRequestModel model = (ParamCodeTypeRequestModel) o;
            // Dereferences the other model's fields, so both code and type must be non-null in
            // every compared instance.
            if (model.code.equals(this.code) && model.type.equals(this.type)) {
                result = true;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        int result = 93;
        // For example, code "a" and type "b" give (93 + 97) * 31 + 98 = 5988; int overflow just
        // wraps.
        result = result + this.code.hashCode();
        result = 31 * result + this.type.hashCode();
        return result;
    }
    //endregion


    //region Parcelable fields
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.type);
    }

    protected ParamCodeTypeRequestModel(Parcel in) {
        // Fields are read in the order writeToParcel writes them. readString can return null,
        // which would make equals and hashCode throw.
        this.code = in.readString();
        this.type = in.readString();
    }

    public static final Creator<ParamCodeTypeRequestModel> CREATOR = new Creator<ParamCodeTypeRequestModel>() {
        @Override
        public ParamCodeTypeRequestModel createFromParcel(Parcel in) {
            return new ParamCodeTypeRequestModel(in);
        }

        @Override
        public ParamCodeTypeRequestModel[] newArray(int size) {
            return new ParamCodeTypeRequestModel[size];
        }
    };
    //endregion
}
