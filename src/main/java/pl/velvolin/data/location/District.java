package pl.velvolin.data.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * A district of a city; it keeps the ids of its city and region.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class District extends City implements Parcelable {

    public static Creator<District> CREATOR = new Creator<District>() {
        public District createFromParcel(final Parcel in) {
            return new District(in);
        }

        public District[] newArray(final int size) {
            return new District[size];
        }
    };

    public District() {
    }

    public District(Parcel in) {
        super(in);
    }

    /**
     * In a district list "id" is the district's id.
     */
    @Override
    @JsonSetter("id")
    public void setId(String id) {
        districtId = id;
    }
}
