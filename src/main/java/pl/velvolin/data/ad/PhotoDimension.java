/*
 * Holds a photo's width and height as boxed integers, mapped from JSON and parcelled with
 * writeValue so that nulls survive.
 */
package pl.velvolin.data.ad;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PhotoDimension implements Parcelable, Serializable {


	@JsonProperty("width")
	public Integer width;
	@JsonProperty("height")
	public Integer height;

	/**
	 * Starts both at 0, so an object deserialized from JSON without these keys reports 0 rather
	 * than null.
	 */
	public PhotoDimension(){
		width = 0;
		height = 0;
	}
	/**
	 * Reads width then height, matching writeToParcel; a null that was written comes back as null.
	 */
	protected PhotoDimension(Parcel in) {
		width = (Integer) in.readValue(Integer.class.getClassLoader());
		height = (Integer) in.readValue(Integer.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(width);
		dest.writeValue(height);
	}

	public static final Creator<PhotoDimension> CREATOR = new Creator<PhotoDimension>() {
		@Override
		public PhotoDimension createFromParcel(Parcel in) {
			return new PhotoDimension(in);
		}

		@Override
		public PhotoDimension[] newArray(int size) {
			return new PhotoDimension[size];
		}
	};
}
