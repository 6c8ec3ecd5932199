package pl.velvolin.data.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * A city of a region. hasDistrict is a flag as text: any non-empty value means the city has
 * districts to choose from.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class City extends Region implements Parcelable {

    public static Creator<City> CREATOR = new Creator<City>() {
        public City createFromParcel(final Parcel in) {
            return new City(in);
        }

        public City[] newArray(final int size) {
            return new City[size];
        }
    };

    @JsonProperty("city_id")
    protected String cityId;

    @JsonProperty("district_id")
    protected String districtId;

    @JsonProperty("has_districts")
    protected String hasDistrict;

    public City() {
        hasCities = false;
    }

    /**
     * After the Region fields come cityId, districtId and hasDistrict, in writeToParcel's order.
     */
    public City(Parcel in) {
        super(in);
        cityId = in.readString();
        districtId = in.readString();
        hasDistrict = in.readString();
    }

    /**
     * In a city list "id" is the city's id.
     */
    @JsonSetter("id")
    public void setId(String id) {
        cityId = id;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getHasDistrict() {
        return hasDistrict;
    }

    public void setHasDistrict(String hasDistrict) {
        this.hasDistrict = hasDistrict;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(cityId);
        dest.writeString(districtId);
        dest.writeString(hasDistrict);
    }
}
