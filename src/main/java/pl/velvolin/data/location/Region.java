/*
 * Region level of the location hierarchy, holding its list of cities and a hasCities flag that
 * starts out true. The Parcel layout is the BaseLocation fields, then the typed City list, then
 * one byte for the flag.
 */
package pl.velvolin.data.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Region extends BaseLocation implements Parcelable {

    public static Creator<Region> CREATOR = new Creator<Region>() {
        public Region createFromParcel(final Parcel in) {
            return new Region(in);
        }

        public Region[] newArray(final int size) {
            return new Region[size];
        }
    };
    public boolean hasCities = true;
    /**
     * Package-private and filled from the JSON "cities" array.
     */
    @JsonProperty("cities")
    List<City> cities;

    public Region() {
        hasCities = true;
    }

    /**
     * cities has no initializer, so it is still null here and a fresh list is always created
     * before readTypedList fills it through City.CREATOR.
     */
    public Region(Parcel in) {
        super(in);
        hasCities = true;
        if (cities == null) cities = new ArrayList<City>();
        in.readTypedList(cities, City.CREATOR);
        // The value read from the Parcel replaces the default true. Any non-zero byte counts as
        // true.
        hasCities = in.readByte() == 0 ? false : true;
    }

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(cities);
        dest.writeByte((byte) (hasCities ? 1 : 0));
    }
}
