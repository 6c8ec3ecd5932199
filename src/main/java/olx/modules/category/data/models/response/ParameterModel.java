/*
 * Describes one input parameter of a category: its code, type and data type, its per-language
 * labels kept as raw JSON text, and its list of OptionModel choices. Labels are resolved by
 * parsing the labels string and reading the given language key, with the language supplied at
 * construction as the default. Parcelling writes every field but the parser and nests the options
 * through OptionModel's own Parcelable code. The Parcel constructor reads the fields back in the
 * same order with a new JsonParser.
 */
package olx.modules.category.data.models.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import olx.data.responses.Model;

public class ParameterModel extends Model implements Parcelable {

	private final JsonParser mJsonParser;
	private final String mLanguage;
	public int categoryId;
	public String code;
	public String type;
	public String labels;
	public int required;
	public String dataType;
	public String suffix;
	public String purpose;
	public List<OptionModel> options = new ArrayList<>();

	public ParameterModel(JsonParser jsonParser, @NonNull String language) {
		mJsonParser = jsonParser;
		mLanguage = language;
	}

	@Override
	public String toString() {
		return "ParameterModel{"
				+ "mJsonParser=" + mJsonParser
				+ ", mLanguage='" + mLanguage + '\''
				+ ", categoryId=" + categoryId
				+ ", code='" + code + '\''
				+ ", type='" + type + '\''
				+ ", labels='" + labels + '\''
				+ ", required=" + required
				+ ", dataType='" + dataType + '\''
				+ ", suffix='" + suffix + '\''
				+ ", purpose='" + purpose + '\''
				+ ", options=" + options
				+ '}';
	}

	public String getLocalizedLabel() {
		return getLabelByLanguage(mLanguage);
	}

	/**
	 * Parses labels on each call. A language missing from the JSON object makes get return null,
	 * and getAsString then throws a NullPointerException.
	 */
	public String getLabelByLanguage(String language) {
		return mJsonParser.parse(labels).getAsJsonObject().get(language).getAsString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.mLanguage);
		dest.writeInt(this.categoryId);
		dest.writeString(this.code);
		dest.writeString(this.type);
		dest.writeString(this.labels);
		dest.writeInt(this.required);
		dest.writeString(this.dataType);
		dest.writeString(this.suffix);
		dest.writeString(this.purpose);
		// Each option is written by OptionModel.writeToParcel and read back through
		// OptionModel.CREATOR in the Parcel constructor.
		dest.writeTypedList(this.options);
	}

	/**
	 * Called by CREATOR. Reads must stay in the exact order of writeToParcel, since a Parcel
	 * carries no field names.
	 */
	protected ParameterModel(Parcel in) {
		this.mJsonParser = new JsonParser();
		this.mLanguage = in.readString();
		this.categoryId = in.readInt();
		this.code = in.readString();
		this.type = in.readString();
		this.labels = in.readString();
		this.required = in.readInt();
		this.dataType = in.readString();
		this.suffix = in.readString();
		this.purpose = in.readString();
		this.options = in.createTypedArrayList(OptionModel.CREATOR);
	}

	public static final Parcelable.Creator<ParameterModel> CREATOR = new Parcelable.Creator<ParameterModel>() {
		@Override
		public ParameterModel createFromParcel(Parcel source) {
			return new ParameterModel(source);
		}

		@Override
		public ParameterModel[] newArray(int size) {
			return new ParameterModel[size];
		}
	};
}
