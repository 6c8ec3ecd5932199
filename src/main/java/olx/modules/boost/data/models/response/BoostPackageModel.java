/*
 * Holds the parsed boost-package response: a status, an error and a data block listing the
 * available packages. Only the package entries are Parcelable. writeToParcel flattens an entry
 * field by field, and the Parcel constructor, reached through CREATOR, reads it back in the same
 * order.
 */
package olx.modules.boost.data.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import olx.data.responses.Model;
import olx.modules.openapi.data.openapi.response.BadRequestResponse;

public class BoostPackageModel  extends Model{
    public Status status;
    public Error error;
    public Data data;

    /**
     * Error details of a failed request, adding these string fields to whatever BadRequestResponse
     * already carries.
     */
    public static class Error extends BadRequestResponse {
        public String status;
        public String code;
        public String title;
        public String detail;
    }

    public static class Status {
        public String message;
        public String code;
    }


    /**
     * Payload block with the credits value kept as a string and the list of package entries.
     */
    public static class Data {
        public String credits;
        public ArrayList<Indexes> indexes;

        /**
         * One package entry. It is the only part of the model that implements Parcelable, so it is
         * the only part that can be written to a Parcel.
         */
        public static class Indexes implements Parcelable {
            public int id;
            public String code;
            public String nameEn;
            public String description;
            public String parameters;
            public int duration;
            public String type;
            public int simpleUser;
            public int businessUser;
            public int slots;
            public int multiplier;
            public String defaultPrice;
            public String descriptionPlainText;
            public String[] packageInclusion;
            public String productId;

            /**
             * No-argument constructor leaves every field at its default (0 or null), so the public
             * fields are filled in directly afterwards.
             */
            public Indexes() {
            }

            /**
             * Reads fields in exactly the order writeToParcel writes them. A Parcel has no field
             * names, so adding or moving a field on one side only shifts every later value; for
             * example, readInt would consume bytes written by writeString.
             */
            protected Indexes(Parcel in) {
                this.id = in.readInt();
                this.code = in.readString();
                this.nameEn = in.readString();
                this.description = in.readString();
                this.parameters = in.readString();
                this.duration = in.readInt();
                this.type = in.readString();
                this.simpleUser = in.readInt();
                this.businessUser = in.readInt();
                this.slots = in.readInt();
                this.multiplier = in.readInt();
                this.defaultPrice = in.readString();
                this.descriptionPlainText = in.readString();
                // createStringArray reads back what writeStringArray wrote, and a null array
                // written there comes back as null.
                packageInclusion = in.createStringArray();
                this.productId = in.readString();
            }

            @Override
            public int describeContents() {
                // Returns 0 because no field holds a file descriptor.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // This write order is the Parcel layout and must stay identical to the read order
                // in the Parcel constructor.
                dest.writeInt(this.id);
                dest.writeString(this.code);
                dest.writeString(this.nameEn);
                dest.writeString(this.description);
                dest.writeString(this.parameters);
                dest.writeInt(this.duration);
                dest.writeString(this.type);
                dest.writeInt(this.simpleUser);
                dest.writeInt(this.businessUser);
                dest.writeInt(this.slots);
                dest.writeInt(this.multiplier);
                dest.writeString(this.defaultPrice);
                dest.writeString(this.descriptionPlainText);
                dest.writeStringArray(this.packageInclusion);
                dest.writeString(this.productId);
            }

            /**
             * The Parcelable contract requires this creator. createFromParcel delegates to the
             * Parcel constructor, and newArray returns an array of nulls of the requested size.
             */
            public static final Parcelable.Creator<Indexes> CREATOR = new Parcelable.Creator<Indexes>() {
                @Override
                public Indexes createFromParcel(Parcel source) {
                    return new Indexes(source);
                }

                @Override
                public Indexes[] newArray(int size) {
                    return new Indexes[size];
                }
            };
        }
    }
}
