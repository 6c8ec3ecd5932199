/*
 * Represents a named place with coordinates, a subtext, source details and an Address, convertible
 * to an Android Parcel and to a versioned Externalizable stream. Every field starts non-null with
 * empty values, so a Place from the no-arg constructor can be written externally and read back
 * without setup. The external form nests each part's own versioned layout in the fixed order
 * coordinates, name, subtext, source details, address.
 */
package olx.modules.geolocation.data.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import olx.data.responses.Model;

public class Place extends Model implements Parcelable, Externalizable {

    public static final int VERSION = 1;

    public Coordinates coordinates = new Coordinates();
    public String name = "";
    public String subtext = "";
    public SourceDetails sourceDetails = new SourceDetails();
    public Address address = new Address();

    /**
     * True only when coordinates exist and are not exactly 0.0,0.0.
     */
    public boolean hasCoordinates() {
        return (coordinates != null && !coordinates.isEmpty());
    }

    /**
     * Delegates to SourceDetails.isEmpty, so this returns true only when both source and sourceId
     * are non-empty.
     */
    public boolean hasSourceDetails() {
        return !sourceDetails.isEmpty();
    }

    public Place() {
    }

    /**
     * Uses the coordinate text as the name; for example, a point at 1.5 and 2.0 gets the name
     * "1.5,2.0". A null argument keeps the default empty coordinates and name.
     */
    public Place(Coordinates coordinates) {
        if (coordinates != null) {
            this.coordinates = coordinates;
            this.name = coordinates.toString();
        }
    }

    /**
     * Reads the nested parcelables with their own class loaders, in exactly the writeToParcel
     * order.
     */
    protected Place(Parcel in) {
        this.coordinates = in.readParcelable(Coordinates.class.getClassLoader());
        this.name = in.readString();
        this.subtext = in.readString();
        this.sourceDetails = in.readParcelable(SourceDetails.class.getClassLoader());
        this.address = in.readParcelable(Address.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.coordinates, flags);
        dest.writeString(this.name);
        dest.writeString(this.subtext);
        dest.writeParcelable(this.sourceDetails, flags);
        dest.writeParcelable(this.address, flags);
    }

    public SourceDetails getSourceDetails() {
        return sourceDetails;
    }

    public static final Creator<Place> CREATOR = new Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel source) {
            return new Place(source);
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };

    /**
     * Coordinates get a fresh instance, while sourceDetails and address are read into the existing
     * objects, so those two fields must be non-null before this is called. A name or subtext that
     * was null when written comes back as an empty string.
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        in.readInt(); // version

        coordinates = new Coordinates();
        coordinates.readExternal(in);

        name = in.readUTF();
        subtext = in.readUTF();
        sourceDetails.readExternal(in);
        address.readExternal(in);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeInt(VERSION);

        coordinates.writeExternal(out);

        out.writeUTF((name != null) ? name : "");
        out.writeUTF((subtext != null) ? subtext : "");
        sourceDetails.writeExternal(out);
        address.writeExternal(out);
    }

    @Override
    public String toString() {
        return "Place{" +
                "coordinates=" + coordinates +
                ", name='" + name + '\'' +
                ", subtext='" + subtext + '\'' +
                ", sourceDetails=" + sourceDetails +
                ", address=" + address +
                '}';
    }
}
