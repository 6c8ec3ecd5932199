/*
 * Describes one failed validation in an Open API 2 bad request: the field it concerns, plus a
 * title and a detail. Instances sit in BadRequestErrorModel.validations and travel inside that
 * model's Parcel.
 */
package olx.modules.openapi.data.openapi2.model;

import android.os.Parcel;
import android.os.Parcelable;

import olx.data.responses.Model;

public class BadRequestValidationModel extends Model implements Parcelable {

  public String field;
  public String title;
  public String detail;

  @Override public String toString() {
    return "BadRequestValidationModel{" +
            "field='" + field + '\'' +
            ", title='" + title + '\'' +
            ", detail='" + detail + '\'' +
            '}';
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Written as field, title, detail; the Parcel constructor must read the three strings back in
   * the same order, since a Parcel keeps no names.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.field);
    dest.writeString(this.title);
    dest.writeString(this.detail);
  }

  public BadRequestValidationModel() {
  }

  protected BadRequestValidationModel(Parcel in) {
    this.field = in.readString();
    this.title = in.readString();
    this.detail = in.readString();
  }

  /**
   * readList in BadRequestErrorModel relies on this CREATOR to rebuild each list element.
   */
  public static final Parcelable.Creator<BadRequestValidationModel> CREATOR =
          new Parcelable.Creator<BadRequestValidationModel>() {
            @Override public BadRequestValidationModel createFromParcel(Parcel source) {
              return new BadRequestValidationModel(source);
            }

            @Override public BadRequestValidationModel[] newArray(int size) {
              return new BadRequestValidationModel[size];
            }
          };
}
