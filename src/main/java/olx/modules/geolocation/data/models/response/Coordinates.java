/*
 * Holds a latitude/longitude pair and converts it to and from a comma-separated string, an Android
 * Parcel and a versioned Externalizable stream. The string constructor accepts the same "lat,lng"
 * text that toString produces. Equality and hashing both work on the exact bit patterns of the two
 * doubles, so equal objects hash alike.
 */
package olx.modules.geolocation.data.models.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import olx.data.responses.Model;

public class Coordinates extends Model implements Parcelable, Externalizable {

    public static final int VERSION = 1;

    public double latitude;
    public double longitude;

    public Coordinates() {
    }

    public Coordinates(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Only the first two comma-separated parts are used, so "12.5,98.6,7" gives 12.5 and 98.6.
     * Null or empty input, text with no comma, or "5," leaves both values at 0.0; in the last case
     * split drops the trailing empty part, leaving a single element. A part that fails to parse,
     * such as the empty first part of ",5", resets both values to 0.0.
     */
    public Coordinates(String coordinatesStr) {
        // support toString() format too: 123.45,98.654
        if (!TextUtils.isEmpty(coordinatesStr) && coordinatesStr.contains(",")) {
            String[] coordinates = coordinatesStr.split(",");
            if (coordinates.length >= 2) {
                try {
                    latitude = Double.parseDouble(coordinates[0]);
                    longitude = Double.parseDouble(coordinates[1]);
                } catch (NumberFormatException e) {
                    latitude = 0.0d;
                    longitude = 0.0d;
                }
            }
        }
    }

    public Coordinates(Parcel in) {
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    /**
     * Exactly 0.0,0.0 counts as empty. That is also the state left by the no-arg constructor and
     * by any string the parser rejects.
     */
    public boolean isEmpty() {
        return (latitude == 0.0 && longitude == 0.0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }

    /**
     * Double.compare treats 0.0 and -0.0 as different and NaN as equal to itself, which matches
     * the doubleToLongBits values that hashCode uses.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Coordinates that = (Coordinates) o;

        return Double.compare(that.latitude, latitude) == 0
                && Double.compare(that.longitude, longitude) == 0;
    }

    @Override
    public int hashCode() {
        long temp;
        temp = Double.doubleToLongBits(latitude);
        int result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    public static final Creator<Coordinates> CREATOR = new Creator<Coordinates>() {
        @Override
        public Coordinates createFromParcel(Parcel source) {
            return new Coordinates(source);
        }

        @Override
        public Coordinates[] newArray(int size) {
            return new Coordinates[size];
        }
    };

    /**
     * Reads and discards the version int written by writeExternal, then reads the two doubles in
     * write order.
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        in.readInt(); // version
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeInt(VERSION);
        out.writeDouble(latitude);
        out.writeDouble(longitude);
    }
}
