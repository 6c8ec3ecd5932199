/*
 * Holds one category record with its child links and parameter definitions, and looks up its
 * display name in a JSON object of per-language names. The names string is parsed on every lookup
 * by the injected Gson JsonParser, keyed by language code, and the constructor's language is the
 * default. Parcelling writes every field except the parser. The Parcel constructor reads them back
 * in the same order and builds a new JsonParser, so the nested CategoryChildModel and
 * ParameterModel lists travel along with it.
 */
package olx.modules.category.data.models.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import olx.data.responses.Model;

public class CategoryModel extends Model implements Parcelable {

    private final JsonParser mJsonParser;
    private final String mLanguage;
    public int id;
    public int parentId;
    public String code;
    public String pathUrl;
    public int depth;
    public int maxPhotos;
    public List<CategoryChildModel> children = new ArrayList<>();
    /**
     * Raw JSON text that maps language codes to names, for example {"en":"Cars"}. It is read only
     * through getNameByLanguage.
     */
    public String names;
    public boolean isSelected;
    public List<ParameterModel> parameters = new ArrayList<>();

    public CategoryModel(JsonParser jsonParser, @NonNull String language) {
        mJsonParser = jsonParser;
        mLanguage = language;
    }

    @Override
    public String toString() {
        return "CategoryModel{"
                + "mJsonParser=" + mJsonParser
                + ", mLanguage='" + mLanguage + '\''
                + ", id=" + id
                + ", parentId=" + parentId
                + ", code='" + code + '\''
                + ", pathUrl='" + pathUrl + '\''
                + ", depth=" + depth
                + ", maxPhotos=" + maxPhotos
                + ", children=" + children
                + ", names='" + names + '\''
                + ", isSelected=" + isSelected
                + ", parameters=" + parameters
                + '}';
    }

    public String getLocalizedName() {
        return getNameByLanguage(mLanguage);
    }

    /**
     * Parses names afresh on each call. If the language key is absent, JsonObject.get returns null
     * and getAsString throws a NullPointerException.
     */
    public String getNameByLanguage(String language) {
        return mJsonParser.parse(names).getAsJsonObject().get(language).getAsString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor field for field.
        // mJsonParser is not written because the reader creates its own.
        dest.writeString(this.mLanguage);
        dest.writeInt(this.id);
        dest.writeInt(this.parentId);
        dest.writeString(this.code);
        dest.writeString(this.pathUrl);
        dest.writeInt(this.depth);
        dest.writeInt(this.maxPhotos);
        dest.writeTypedList(this.children);
        dest.writeString(this.names);
        // The flag travels as one byte, 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.parameters);
    }

    protected CategoryModel(Parcel in) {
        this.mJsonParser = new JsonParser();
        this.mLanguage = in.readString();
        this.id = in.readInt();
        this.parentId = in.readInt();
        this.code = in.readString();
        this.pathUrl = in.readString();
        this.depth = in.readInt();
        this.maxPhotos = in.readInt();
        // Rebuilds the child list through CategoryChildModel.CREATOR, mirroring the writeTypedList
        // call for children.
        this.children = in.createTypedArrayList(CategoryChildModel.CREATOR);
        this.names = in.readString();
        this.isSelected = in.readByte() != 0;
        this.parameters = in.createTypedArrayList(ParameterModel.CREATOR);
    }

    public static final Parcelable.Creator<CategoryModel> CREATOR = new Parcelable.Creator<CategoryModel>() {
        @Override
        public CategoryModel createFromParcel(Parcel source) {
            return new CategoryModel(source);
        }

        @Override
        public CategoryModel[] newArray(int size) {
            return new CategoryModel[size];
        }
    };
}
