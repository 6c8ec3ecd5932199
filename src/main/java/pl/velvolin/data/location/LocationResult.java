/*
 * Location search result that flattens a region, city or district into one object with region,
 * city and district ids and a my-location flag. The typed constructors chain from the broadest
 * type to the narrowest. District calls City, City calls Region, and Region calls the BaseLocation
 * copy, so each step copies only the fields its level adds. Equality looks only at the three ids.
 * The Parcel form is the District data followed by one int for the flag.
 */
package pl.velvolin.data.location;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LocationResult extends District implements Parcelable {

    public static Creator<LocationResult> CREATOR = new Creator<LocationResult>() {

        public LocationResult createFromParcel(final Parcel in) {
            return new LocationResult(in);
        }

        public LocationResult[] newArray(final int size) {
            return new LocationResult[size];
        }
    };

    /**
     * Zoom, coordinates and url come only from JSON. writeToParcel here adds nothing but
     * isMyLocation after the superclass data.
     */
    @JsonProperty("zoom")
    protected int zoom;
    @JsonProperty("lat")
    protected String latitude;
    @JsonProperty("lon")
    protected String longitude;
    @JsonProperty("url")
    protected String url;
    /**
     * No JSON key is bound to this field. Callers set it through setMyLocation, and it survives a
     * round trip through a Parcel.
     */
    protected boolean isMyLocation;

    public LocationResult() {
    }

    /**
     * Copies only the three BaseLocation fields, which the more specific constructors then build
     * on.
     */
    public LocationResult(BaseLocation baseLocation) {
        regionId = baseLocation.getRegionId();
        name = baseLocation.getName();
        details = baseLocation.getDetails();
    }

    /**
     * The cast picks the BaseLocation overload at compile time. Without it, this call would
     * resolve to this same constructor.
     */
    public LocationResult(Region region) {
        this(((BaseLocation) region));
        this.regionId = region.getRegionId();
    }

    public LocationResult(City city) {
        this(((Region) city));
        this.cityId = city.getCityId();
        // A null or empty district id on the city leaves districtId unchanged rather than clearing
        // it.
        if (!TextUtils.isEmpty(city.getDistrictId())) this.districtId = city.getDistrictId();
        this.hasDistrict = city.getHasDistrict();
    }

    public LocationResult(District district) {
        // Unlike the City path, this one overwrites districtId unconditionally, even with null or
        // an empty string.
        this((City) district);
        this.districtId = district.getDistrictId();
    }

    public boolean isMyLocation() {
        return isMyLocation;
    }

    public void setMyLocation(boolean isMyLocation) {
        this.isMyLocation = isMyLocation;
    }

    /**
     * super(in) consumes the District parcel data, and the one trailing int is the flag: 1 means
     * true, any other value false.
     */
    public LocationResult(Parcel in) {
        super(in);
        isMyLocation = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(isMyLocation ? 1 : 0);
    }

    /**
     * Two results are equal when cityId, regionId and districtId all match, with null equal only
     * to null. For example, two results with the same three ids but different names or
     * isMyLocation values are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof LocationResult) {
            LocationResult otherLocation = (LocationResult) o;
            return compare(cityId, otherLocation.cityId)
                    && compare(regionId, otherLocation.regionId)
                    && compare(districtId, otherLocation.districtId);
        }
        return false;
    }

    /**
     * Null-safe string equality: (null, null) gives true, and (null, "x") gives false.
     */
    private static boolean compare(String value1, String value2) {
        return value1 == null ? value2 == null : value1.equals(value2);
    }
}
