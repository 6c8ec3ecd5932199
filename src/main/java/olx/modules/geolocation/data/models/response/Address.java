/*
 * Holds three region-level identifiers (city, region, subregion) that can be passed in an Android
 * Parcel or written through Java Externalizable serialization. The two formats are independent of
 * each other. The Parcel form writes the strings as they are, including nulls. The external form
 * starts with a version int and replaces each null with an empty string.
 */
package olx.modules.geolocation.data.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class Address implements Parcelable, Externalizable {

    public String cityId;
    public String regionId;
    public String subregionId;

    /**
     * Written first by writeExternal; readExternal consumes it without checking its value.
     */
    public static final int VERSION = 1;

    /**
     * Externalizable needs a public no-arg constructor, which it calls to create the instance
     * before calling readExternal.
     */
    public Address() {
    }

    public Address(Parcel in) {
        this.cityId = in.readString();
        this.regionId = in.readString();
        this.subregionId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cityId);
        dest.writeString(this.regionId);
        dest.writeString(this.subregionId);
    }

    /**
     * Must read in the writeExternal order: version, cityId, regionId, subregionId. An id that was
     * null when written comes back as an empty string, not null.
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        in.readInt(); // version
        cityId = in.readUTF();
        regionId = in.readUTF();
        subregionId = in.readUTF();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeInt(VERSION);
        out.writeUTF((cityId != null) ? cityId : "");
        out.writeUTF((regionId != null) ? regionId : "");
        out.writeUTF((subregionId != null) ? subregionId : "");
    }

    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel source) {
            return new Address(source);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    @Override
    public String toString() {
        return "Address{" +
                "cityId='" + cityId + '\'' +
                ", regionId='" + regionId + '\'' +
                ", subregionId='" + subregionId + '\'' +
                '}';
    }
}
