/*
 * Mutable key and name pair for a category parameter, passed between Android components by parcel.
 * It keeps Object's identity equality, so two instances with the same strings are not equal.
 */
package olx.modules.category.data.models.request;

import android.os.Parcel;
import android.os.Parcelable;

public class ParamKeyValueRequestModel implements Parcelable {
    public String key;
    public String name;

    public ParamKeyValueRequestModel() {

    }

    @Override
    public String toString() {
        return "CategoryParamModel{" +
                "key='" + key + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    //region Parcelable fields
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the parcel constructor, key first and then
        // name; null strings are carried through as null.
        dest.writeString(key);
        dest.writeString(name);

    }

    protected ParamKeyValueRequestModel(Parcel in) {
        key = in.readString();
        name = in.readString();
    }

    public static final Creator<ParamKeyValueRequestModel> CREATOR = new Creator<ParamKeyValueRequestModel>() {
        @Override
        public ParamKeyValueRequestModel createFromParcel(Parcel in) {
            return new ParamKeyValueRequestModel(in);
        }

        @Override
        public ParamKeyValueRequestModel[] newArray(int size) {
            return new ParamKeyValueRequestModel[size];
        }
    };
    //endregion
}
