/*
 * Holds a user profile response as public fields and makes it Parcelable so it can be passed
 * between Android components. Two nested Parcelable types, Rating and OnlineStatus, are written
 * inside the parent with writeParcelable and read back with readParcelable. writeToParcel and the
 * protected Parcel constructor define one fixed field layout, and that layout must stay the same
 * on both sides. Three fields hold ids as ints, several flags and counts are ints or booleans, and
 * the rest are strings.
 */
package olx.modules.userprofile.data.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import olx.data.responses.Model;

public class ViewProfileModel extends Model implements Parcelable {

    public ViewProfileModel() {

    }

    /**
     * Written first and read first in the parcel layout, ahead of every profile field.
     */
    public String error;

    /**
     * A label and value string pair. Its parcel layout puts value before label.
     */
    public static class Rating implements Parcelable {

        public Rating() {
        }


        public String label;
        public String value;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // value is written before label, the reverse of the field declaration order. The
            // Parcel constructor reads in this same reversed order, so the two must change
            // together.
            dest.writeString(this.value);
            dest.writeString(this.label);
        }

        protected Rating(Parcel in) {
            this.value = in.readString();
            this.label = in.readString();
        }

        public static final Creator<Rating> CREATOR = new Creator<Rating>() {
            @Override
            public Rating createFromParcel(Parcel source) {
                return new Rating(source);
            }

            @Override
            public Rating[] newArray(int size) {
                return new Rating[size];
            }
        };
    }

        public String id;
    public String email;
    public String created_at;
    public String last_login_at;
    public String default_phone;
    public String default_person;
    public int region_id;
    public int subregion_id;
    public int city_id;
    public String credits;
    public String credits_formatted;
    public String sms_phone;
    public String newsletter;
    public int email_msg_notif;
    public int email_alarms_notif;
    public boolean isPayingUser;
    public String location;
    public Rating rating;
    public int followers;
    public int following;
    public String facebook_link;
    public String facebook_photo_link;
    public OnlineStatus onlineStatus;
    public String registration_date_label;

    /**
     * An online flag together with a message string. The Parcel constructor is private, so only
     * CREATOR can rebuild it from a Parcel.
     */
    public static class OnlineStatus implements Parcelable {
        public OnlineStatus() {
        }

        public boolean isOnline;
        public String user_online_msg;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel has no boolean write here, so the flag is stored as one byte, 1 for true and
            // 0 for false.
            dest.writeByte(this.isOnline ? (byte) 1 : (byte) 0);
            dest.writeString(this.user_online_msg);
        }

        private OnlineStatus(Parcel in) {
            // Any nonzero byte reads back as true; a 0 byte reads back as false.
            this.isOnline = in.readByte() != 0;
            this.user_online_msg = in.readString();
        }

        public static final Parcelable.Creator<OnlineStatus> CREATOR = new Parcelable.Creator<OnlineStatus>() {
            @Override
            public OnlineStatus createFromParcel(Parcel source) {
                return new OnlineStatus(source);
            }

            @Override
            public OnlineStatus[] newArray(int size) {
                return new OnlineStatus[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each write here defines the next slot in the parcel, and the Parcel constructor must read
     * the same type in the same position. For example, swapping the region_id and credits writes
     * would make readInt take string data, and every later field would be read wrong.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.error);
        dest.writeString(this.id);
        dest.writeString(this.email);
        dest.writeString(this.created_at);
        dest.writeString(this.last_login_at);
        dest.writeString(this.default_phone);
        dest.writeString(this.default_person);
        dest.writeInt(this.region_id);
        dest.writeInt(this.subregion_id);
        dest.writeInt(this.city_id);
        dest.writeString(this.credits);
        dest.writeString(this.credits_formatted);
        dest.writeString(this.sms_phone);
        dest.writeString(this.newsletter);
        dest.writeInt(this.email_msg_notif);
        dest.writeInt(this.email_alarms_notif);
        // isPayingUser is stored as one byte, 1 or 0, and read back as true for any nonzero value.
        dest.writeByte(this.isPayingUser ? (byte) 1 : (byte) 0);
        dest.writeString(this.location);
        // writeParcelable stores the Rating class name and then its own fields. A null rating is
        // written as a null marker, which readParcelable returns as null.
        dest.writeParcelable(this.rating, flags);
        dest.writeInt(this.followers);
        dest.writeInt(this.following);
        dest.writeString(this.facebook_link);
        dest.writeString(this.facebook_photo_link);
        // onlineStatus is handled the same way as rating, so a null value survives the round trip
        // as null.
        dest.writeParcelable(this.onlineStatus, flags);
        dest.writeString(this.registration_date_label);
    }

    /**
     * Mirrors writeToParcel read for read. Adding, removing or reordering a field on one side
     * without the other misaligns every value after it.
     */
    protected ViewProfileModel(Parcel in) {
        this.error = in.readString();
        this.id = in.readString();
        this.email = in.readString();
        this.created_at = in.readString();
        this.last_login_at = in.readString();
        this.default_phone = in.readString();
        this.default_person = in.readString();
        this.region_id = in.readInt();
        this.subregion_id = in.readInt();
        this.city_id = in.readInt();
        this.credits = in.readString();
        this.credits_formatted = in.readString();
        this.sms_phone = in.readString();
        this.newsletter = in.readString();
        this.email_msg_notif = in.readInt();
        this.email_alarms_notif = in.readInt();
        this.isPayingUser = in.readByte() != 0;
        this.location = in.readString();
        // The class loader resolves the class name that writeParcelable stored. Rating's own
        // loader is used so the nested type can be found.
        this.rating = in.readParcelable(Rating.class.getClassLoader());
        this.followers = in.readInt();
        this.following = in.readInt();
        this.facebook_link = in.readString();
        this.facebook_photo_link = in.readString();
        // Uses OnlineStatus's class loader for the same reason as the Rating read above.
        this.onlineStatus = in.readParcelable(OnlineStatus.class.getClassLoader());
        this.registration_date_label = in.readString();
    }

    public static final Creator<ViewProfileModel> CREATOR = new Creator<ViewProfileModel>() {
        @Override
        public ViewProfileModel createFromParcel(Parcel in) {
            return new ViewProfileModel(in);
        }

        @Override
        public ViewProfileModel[] newArray(int size) {
            return new ViewProfileModel[size];
        }
    };
}
