package pl.velvolin.data.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A section title among the locations of a list; it is not a place.
 */
public class LocationHeader extends BaseLocation implements Parcelable {

    public static Creator<LocationHeader> CREATOR = new Creator<LocationHeader>() {
        public LocationHeader createFromParcel(final Parcel in) {
            return new LocationHeader(in);
        }

        public LocationHeader[] newArray(final int size) {
            return new LocationHeader[size];
        }
    };

    public LocationHeader(String label) {
        this.name = label;
    }

    public LocationHeader(Parcel in) {
        super(in);
    }

    public String getLabel() {
        return name;
    }
}
