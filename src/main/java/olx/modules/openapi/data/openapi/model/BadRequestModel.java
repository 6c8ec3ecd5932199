/*
 * Wraps one Open API BadRequestErrorModel as the top-level result of a bad request, so the whole
 * error can be passed around as a Parcelable.
 */
package olx.modules.openapi.data.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import olx.data.responses.Model;

public class BadRequestModel extends Model implements Parcelable {

  public BadRequestErrorModel error;

  @Override public String toString() {
    return "BadRequestModel{" +
            "error=" + error +
            '}';
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // writeParcelable records the nested model's class along with its fields. That is why the
    // Parcel constructor reads it back with BadRequestErrorModel's class loader. A null error is
    // written as null and read back as null.
    dest.writeParcelable(this.error, flags);
  }

  public BadRequestModel() {
  }

  protected BadRequestModel(Parcel in) {
    this.error = in.readParcelable(BadRequestErrorModel.class.getClassLoader());
  }

  public static final Parcelable.Creator<BadRequestModel> CREATOR =
          new Parcelable.Creator<BadRequestModel>() {
            @Override public BadRequestModel createFromParcel(Parcel source) {
              return new BadRequestModel(source);
            }

            @Override public BadRequestModel[] newArray(int size) {
              return new BadRequestModel[size];
            }
          };
}
