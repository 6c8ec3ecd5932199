/*
 * Abstract base for location types that hold a region id, a name and a details text, filled from
 * JSON and carried through a Parcel or Java serialization. Two JSON keys can fill each of name and
 * details: "name" or "title", and "detail" or "text_small". If both keys of a pair are present,
 * whichever setter Jackson calls last wins. Serializing writes only "name" and "detail".
 */
package pl.velvolin.data.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class BaseLocation implements Parcelable, Serializable {
    @JsonProperty("region_id")
    protected String regionId;
    protected String name;
    protected String details;

    public BaseLocation() {
    }

    /**
     * Reads regionId, name and details in the order writeToParcel writes them. Subclasses read
     * their own fields after calling this.
     */
    public BaseLocation(Parcel in) {
        regionId = in.readString();
        name = in.readString();
        details = in.readString();
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    @JsonGetter("name")
    public String getName() {
        return name;
    }

    @JsonSetter("name")
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Alias for the "title" JSON key; it overwrites the same field as setName.
     */
    @JsonSetter("title")
    public void setTitle(String title) {
        name = title;
    }

    @JsonGetter("detail")
    public String getDetails() {
        return details;
    }

    @JsonSetter("detail")
    public void setDetails(String details) {
        this.details = details;
    }

    /**
     * Alias for the "text_small" JSON key, stored in the same field as "detail".
     */
    @JsonSetter("text_small")
    public void setTextSmall(String textSmall) {
        details = textSmall;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Subclasses must call this first and then append their own fields, so that the Parcel
     * constructors can read in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(regionId);
        dest.writeString(name);
        dest.writeString(details);
    }

}
