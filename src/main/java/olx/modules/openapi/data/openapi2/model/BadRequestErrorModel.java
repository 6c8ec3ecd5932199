/*
 * Carries the Open API 2 form of a bad-request error: a numeric status, a title, a detail and a
 * list of per-field validation failures. The error can be sent through a Parcel, and
 * OpenApi2BadRequestDataMapper fills it in.
 */
package olx.modules.openapi.data.openapi2.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import olx.data.responses.Model;

public class BadRequestErrorModel extends Model implements Parcelable {

  public int status;
  public String title;
  public String detail;
  /**
   * Starts as an empty list, so the mapper can append validations directly, and a response without
   * validations leaves an empty list rather than null.
   */
  public List<BadRequestValidationModel> validations = new ArrayList<>();

  @Override public String toString() {
    return "BadRequestErrorModel{" +
            "status=" + status +
            ", title='" + title + '\'' +
            ", detail='" + detail + '\'' +
            ", validations=" + validations +
            '}';
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * The write order is status, title, detail, then the list. The Parcel constructor reads back in
   * exactly this order.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.status);
    dest.writeString(this.title);
    dest.writeString(this.detail);
    dest.writeList(this.validations);
  }

  public BadRequestErrorModel() {
  }

  protected BadRequestErrorModel(Parcel in) {
    this.status = in.readInt();
    this.title = in.readString();
    this.detail = in.readString();

    // A new list is created first because readList appends into the list it is given. The class
    // loader lets each element be rebuilt as a BadRequestValidationModel.
    this.validations = new ArrayList<>();
    in.readList(this.validations, BadRequestValidationModel.class.getClassLoader());
  }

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
