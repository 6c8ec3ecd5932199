/*
 * Holds one parent-to-child category link as two int ids. It moves between Android components as a
 * Parcel, with the two ints written and read in a fixed order.
 */
package olx.modules.category.data.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import olx.data.responses.Model;

public class CategoryChildModel extends Model implements Parcelable {

	public int categoryId;
	public int childId;

	@Override
	public String toString() {
		return "CategoryChildModel{" + "categoryId=" + categoryId + ", childId=" + childId + '}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.categoryId);
		dest.writeInt(this.childId);
	}

	public CategoryChildModel() {
	}

	/**
	 * Reads the ints in the same order writeToParcel wrote them. Swapping either side would
	 * silently swap categoryId and childId.
	 */
	protected CategoryChildModel(Parcel in) {
		this.categoryId = in.readInt();
		this.childId = in.readInt();
	}

	public static final Creator<CategoryChildModel> CREATOR = new Creator<CategoryChildModel>() {
		public CategoryChildModel createFromParcel(Parcel source) {
			return new CategoryChildModel(source);
		}

		public CategoryChildModel[] newArray(int size) {
			return new CategoryChildModel[size];
		}
	};
}
