/*
 * Holds one selectable option of a category parameter and looks up its display name in a
 * per-language JSON names string. Options are ordered by key: keys are compared as integers when
 * both parse, and as strings otherwise. The model is parcelled field by field, with a fresh
 * JsonParser created on read.
 */
package olx.modules.category.data.models.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.JsonParser;

import olx.data.responses.Model;

public class OptionModel extends Model implements Parcelable, Comparable<OptionModel> {

	private final JsonParser mJsonParser;
	private final String mLanguage;
	public int categoryId;
	public boolean isSelected;
	public String key;
	public String names;

	public OptionModel(JsonParser jsonParser, @NonNull String language) {
		mJsonParser = jsonParser;
		mLanguage = language;
	}

	public String getLocalizedName() {
		return getNameByLanguage(mLanguage);
	}

	public String getNameByLanguage(String language) {
		return mJsonParser.parse(names).getAsJsonObject().get(language).getAsString();
	}

	@Override
	public String toString() {
		return "OptionModel{"
				+ "mJsonParser=" + mJsonParser
				+ ", mLanguage='" + mLanguage + '\''
				+ ", categoryId=" + categoryId
				+ ", isSelected=" + isSelected
				+ ", key='" + key + '\''
				+ ", names='" + names + '\''
				+ '}';
	}

	@Override
	public int compareTo(OptionModel another) {
		int value;
		try {
			// When both keys are numeric the result is the difference of the ints. For example,
			// "2" against "10" gives -8, so 2 sorts first, where string order would put "10"
			// first. If either key is not a number, parseInt throws and the keys are compared
			// lexically. A null key on either side ends in a NullPointerException from
			// String.compareTo.
			value = Integer.parseInt(key) - Integer.parseInt(another.key);
		} catch (NumberFormatException ex) {
			value = key.compareTo(another.key);
		}
		return value;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order must match the Parcel constructor below. mJsonParser is left out because the
		// reader builds a new one.
		dest.writeString(this.mLanguage);
		dest.writeInt(this.categoryId);
		dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
		dest.writeString(this.key);
		dest.writeString(this.names);
	}

	protected OptionModel(Parcel in) {
		this.mJsonParser = new JsonParser();
		this.mLanguage = in.readString();
		this.categoryId = in.readInt();
		this.isSelected = in.readByte() != 0;
		this.key = in.readString();
		this.names = in.readString();
	}

	public static final Parcelable.Creator<OptionModel> CREATOR = new Parcelable.Creator<OptionModel>() {
		@Override
		public OptionModel createFromParcel(Parcel source) {
			return new OptionModel(source);
		}

		@Override
		public OptionModel[] newArray(int size) {
			return new OptionModel[size];
		}
	};
}
