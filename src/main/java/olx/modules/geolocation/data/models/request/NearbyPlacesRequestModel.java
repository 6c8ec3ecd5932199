/*
 * Carries the parameters of a nearby-places search: a keyword, a centre Coordinates, a source, a
 * radius in meters and a vicinity flag. It is built empty through the injected constructor and
 * filled by assigning its public fields or calling setWithVicinity. It can be flattened into an
 * Android Parcel and rebuilt from one through CREATOR, using the same field order in both
 * directions.
 */
package olx.modules.geolocation.data.models.request;

import android.os.Parcel;
import android.os.Parcelable;

import javax.inject.Inject;

import olx.data.responses.RequestModel;
import olx.modules.geolocation.data.models.response.Coordinates;

public class NearbyPlacesRequestModel extends RequestModel implements Parcelable {

    public String keyword;
    public Coordinates coordinates;
    public String source;
    /**
     * The field name gives the radius in meters; it travels through the Parcel as a full double.
     */
    public double radiusInMeters;
    public boolean withVicinity;

    @Inject
    public NearbyPlacesRequestModel() {
    }

    public void setWithVicinity(boolean withVicinity) {
        this.withVicinity = withVicinity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NearbyPlacesRequestModel> CREATOR =
            new Creator<NearbyPlacesRequestModel>() {
                @Override
                public NearbyPlacesRequestModel createFromParcel(Parcel source) {
                    return new NearbyPlacesRequestModel(source);
                }

                @Override
                public NearbyPlacesRequestModel[] newArray(int size) {
                    return new NearbyPlacesRequestModel[size];
                }
            };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order keyword, coordinates, source, radius, vicinity must mirror the Parcel constructor
        // exactly; the vicinity flag comes last, after the double radius, so reordering shifts
        // every later read.
        dest.writeString(this.keyword);
        dest.writeParcelable(this.coordinates, flags);
        dest.writeString(this.source);
        dest.writeDouble(this.radiusInMeters);
        dest.writeByte(this.withVicinity ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in the order they were written. Coordinates are read with their own class
     * loader so the parcelled class can be resolved. The vicinity flag comes back true for any
     * nonzero byte, so the 1 written for true and the 0 written for false both round-trip.
     */
    protected NearbyPlacesRequestModel(Parcel in) {
        this.keyword = in.readString();
        this.coordinates = in.readParcelable(Coordinates.class.getClassLoader());
        this.source = in.readString();
        this.radiusInMeters = in.readDouble();
        this.withVicinity = in.readByte() != 0;
    }
}
