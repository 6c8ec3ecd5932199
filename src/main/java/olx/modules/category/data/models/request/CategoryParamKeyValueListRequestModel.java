/*
 * Holds category parameters as a map from code-and-type keys to key/name values, and carries the
 * map through Android parcels. The parcel layout is an entry count followed by alternating key and
 * value parcelables. The parcel constructor reads them back in the same order, so the writer and
 * the reader must change together.
 */
package olx.modules.category.data.models.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class CategoryParamKeyValueListRequestModel implements Parcelable {
    //Repeated params are not supported.
    public Map<ParamCodeTypeRequestModel, ParamKeyValueRequestModel> categoryParams = new HashMap<>();

    public CategoryParamKeyValueListRequestModel() {

    }

    @Override
    public String toString() {
        return "CategoryParamKeyValueListRequestModel{" +
                "categoryParams=" + categoryParams +
                '}';
    }

    //region Parcelable fields
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The count goes first so the reader knows how many key/value pairs follow; an empty map
        // writes just 0.
        dest.writeInt(categoryParams.size());
        for (Map.Entry<ParamCodeTypeRequestModel, ParamKeyValueRequestModel> entry : categoryParams.entrySet()) {
            dest.writeParcelable(entry.getKey(), flags);
            dest.writeParcelable(entry.getValue(), flags);
        }
    }

    protected CategoryParamKeyValueListRequestModel(Parcel in) {
        final int count = in.readInt();
        // The map is sized to the count. Keys that are equal by code and type collapse into one
        // entry, and the later pair wins.
        categoryParams = new HashMap<>(count);
        for (int i = 0; i < count; i++) {
            final ParamCodeTypeRequestModel key = in.readParcelable(ParamCodeTypeRequestModel.class.getClassLoader());
            final ParamKeyValueRequestModel value = in.readParcelable(ParamKeyValueRequestModel.class.getClassLoader());
            categoryParams.put(key, value);
        }
    }

    public static final Creator<CategoryParamKeyValueListRequestModel> CREATOR = new Creator<CategoryParamKeyValueListRequestModel>() {
        @Override
        public CategoryParamKeyValueListRequestModel createFromParcel(Parcel in) {
            return new CategoryParamKeyValueListRequestModel(in);
        }

        @Override
        public CategoryParamKeyValueListRequestModel[] newArray(int size) {
            return new CategoryParamKeyValueListRequestModel[size];
        }
    };
    //endregion
}
