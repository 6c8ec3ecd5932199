/*
 * Carries the type and message of an Open API bad-request error in a form that can cross Android
 * component boundaries as a Parcelable. OpenApiBadRequestDataMapper fills it in, and
 * BadRequestModel wraps it.
 */
package olx.modules.openapi.data.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import olx.data.responses.Model;

public class BadRequestErrorModel extends Model implements Parcelable {

  public String type;
  public String message;

  @Override public String toString() {
    return "BadRequestErrorModel{" +
            "type='" + type + '\'' +
            ", message='" + message + '\'' +
            '}';
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * The fields are written as type then message. The Parcel constructor must read them back in
   * that same order, or the two values swap.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.type);
    dest.writeString(this.message);
  }

  public BadRequestErrorModel() {
  }

  protected BadRequestErrorModel(Parcel in) {
    this.type = in.readString();
    this.message = in.readString();
  }

  /**
   * Android uses CREATOR to rebuild instances and arrays from a Parcel through the protected
   * constructor.
   */
  public static final Parcelable.Creator<BadRequestErrorModel> CREATOR =
          new Parcelable.Creator<BadRequestErrorModel>() {
            @Override public BadRequestErrorModel createFromParcel(Parcel source) {
              return new BadRequestErrorModel(source);
            }

            @Override public BadRequestErrorModel[] newArray(int size) {
              return new BadRequestErrorModel[size];
            }
          };
}
